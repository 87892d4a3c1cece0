/*
 * Supplies the player fragment's view binding: the singleton acts as a three-argument function
 * that forwards inflater, parent and attach flag to the generated inflate method.
 */
package app.player4

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentPlayerBinding

/**
 * Passed to the base fragment as its binding factory.
 */
object PlayerBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentPlayerBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPlayerBinding {
        return FragmentPlayerBinding.inflate(inflater, parent, attachToParent)
    }
}
