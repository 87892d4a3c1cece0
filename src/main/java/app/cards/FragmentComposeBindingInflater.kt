/*
 * A singleton function object that inflates FragmentComposeBinding, so it can be passed where a
 * binding-inflating function is expected, as in CardManagementFragment.
 */
package app.cards

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentComposeBinding

object FragmentComposeBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentComposeBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentComposeBinding = FragmentComposeBinding.inflate(inflater, parent, attachToParent)
}
