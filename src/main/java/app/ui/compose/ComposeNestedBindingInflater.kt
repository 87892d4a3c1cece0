package app.ui.compose

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentComposeNestedBinding

/**
 * Handed to the base fragment as the binding inflater; forwards all three arguments unchanged.
 */
object ComposeNestedBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentComposeNestedBinding> {

    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean,
    ): FragmentComposeNestedBinding = FragmentComposeNestedBinding.inflate(p1, p2, p3)
}
