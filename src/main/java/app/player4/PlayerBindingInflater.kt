package app.player4

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentPlayerBinding

/**
 * Passed to the base fragment as its binding factory; p3 is the attachToParent flag.
 */
object PlayerBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentPlayerBinding> {
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentPlayerBinding {
        return FragmentPlayerBinding.inflate(p1, p2, p3)
    }
}
