/*
 * Exposes ActivityPlayerBinding.inflate as a function object that takes a LayoutInflater and
 * returns the inflated binding.
 */
package app.player.ui

import android.view.LayoutInflater
import info.zalvirex.btv.databinding.ActivityPlayerBinding

internal object PlayerBindingInflater : Function1<LayoutInflater, ActivityPlayerBinding> {
    override fun invoke(inflater: LayoutInflater): ActivityPlayerBinding {
        return ActivityPlayerBinding.inflate(inflater)
    }
}
