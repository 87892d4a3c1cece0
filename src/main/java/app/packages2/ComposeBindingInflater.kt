/*
 * Adapts FragmentComposeBinding.inflate to a plain function value, so a base fragment can take it
 * as its view-binding inflater.
 */
package app.packages2

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentComposeBinding

object ComposeBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentComposeBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentComposeBinding {
        return FragmentComposeBinding.inflate(inflater, parent, attachToParent)
    }
}
