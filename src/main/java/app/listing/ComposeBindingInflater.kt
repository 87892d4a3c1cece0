package app.listing

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentComposeBinding

/**
 * Lets the base fragment inflate FragmentComposeBinding from inflater, parent and attachToParent.
 */
object ComposeBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentComposeBinding> {
    override fun invoke(
        p0: LayoutInflater,
        p1: ViewGroup?,
        p2: Boolean
    ): FragmentComposeBinding {
        return FragmentComposeBinding.inflate(p0, p1, p2)
    }
}
