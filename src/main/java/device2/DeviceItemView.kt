/*
 * Shows one device row. bind colors the title and icon by online state, shows the selected marker
 * for controlled devices, and disables the view while offline. The click flow is injected once at
 * construction, except in the layout editor, and bind installs a listener that carries the item.
 */
package device2

import app.base.BaseBindingView
import flows.ClickFlow
import app.di.Injector
import app.ui.binding.ViewDeviceBinding
import android.content.Context
import androidx.core.content.ContextCompat
import app.actor.ClickListener
import info.zalvirex.btv.R
import javax.inject.Inject

class DeviceItemView(context: Context) : BaseBindingView(
    context,
    ViewDeviceBinding::class.java
) {

    private val binding: ViewDeviceBinding
        get() = getViewBinding<ViewDeviceBinding>()

    private val activeColor = ContextCompat.getColor(context, R.color.lightgray)
    private val inactiveColor = ContextCompat.getColor(context, R.color.gray)

    private var isInjected = false

    @Inject
    lateinit var itemClickedFlow: ClickFlow

    init {
        // Injection is skipped in the layout editor and done only once
        if (!isInEditMode && !isInjected) {
            isInjected = true
            Injector.inject(this)
        }
    }

    fun bind(item: DeviceItem) {
        val device = item.device
        val color = if (device.isOnline) activeColor else inactiveColor

        with(binding) {
            title.text = device.name
            title.setTextColor(color)
            selected.visibility = if (device.isControlled) VISIBLE else GONE
            icon.setImageResource(R.drawable.ic_t_v)
            icon.setColorFilter(color)
        }

        // A disabled view does not deliver taps, so taps on an offline device do not reach the
        // listener set below.
        isEnabled = device.isOnline
        // The listener is set on every bind, so a reused view reports its latest item.
        setOnClickListener(ClickListener(8, this, item))
    }
}
