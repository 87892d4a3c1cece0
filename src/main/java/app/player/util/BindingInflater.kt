/*
 * Wraps the binding's inflate call as a function object, so code that expects a
 * LayoutInflater-to-binding function can use the shared INFLATE instance.
 */
package app.player.util

import android.view.LayoutInflater
import info.zalvirex.btv.databinding.ActivityBaseWithContainerBinding

class BindingInflater private constructor() : Function1<LayoutInflater, ActivityBaseWithContainerBinding> {
    override fun invoke(inflater: LayoutInflater): ActivityBaseWithContainerBinding {
        return ActivityBaseWithContainerBinding.inflate(inflater)
    }

    companion object {
        @JvmField
        val INFLATE = BindingInflater()
    }
}
