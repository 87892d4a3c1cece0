/*
 * Adapts FragmentComposeBinding.inflate to the three-argument function type that the base fragment
 * takes, so the checkout fragment inflates its Compose layout.
 */
package app.listing

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentComposeBinding

object ComposeBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentComposeBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentComposeBinding {
        return FragmentComposeBinding.inflate(inflater, parent, attachToParent)
    }
}
