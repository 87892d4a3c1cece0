/*
 * Singleton inflater passed where a three-argument function is expected; it inflates the nested
 * compose fragment binding, optionally attaching it to the given parent.
 */
package app.ui.compose

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentComposeNestedBinding

object ComposeNestedBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentComposeNestedBinding> {

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentComposeNestedBinding = FragmentComposeNestedBinding.inflate(inflater, parent, attachToParent)
}
