/*
 * Wraps FragmentComposeBinding.inflate as a three-argument function value, so a base fragment can
 * accept it as its binding factory.
 */
package app.purchase

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentComposeBinding

object ComposeBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentComposeBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentComposeBinding = FragmentComposeBinding.inflate(inflater, parent, attachToParent)
}
