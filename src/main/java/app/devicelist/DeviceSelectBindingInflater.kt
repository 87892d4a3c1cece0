/*
 * Adapts DeviceSelectBinding.inflate to a three-argument function type, so the picker's view
 * binding can be handed over as a plain function value.
 */
package app.devicelist

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.DeviceSelectBinding

object DeviceSelectBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, DeviceSelectBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DeviceSelectBinding {
        return DeviceSelectBinding.inflate(inflater, parent, attachToParent)
    }
}
