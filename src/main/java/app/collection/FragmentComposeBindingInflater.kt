/*
 * Wraps FragmentComposeBinding.inflate as a function object, which CollectionFragment passes to
 * BaseLifecycleFragment so the base class can create the view binding.
 */
package app.collection

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentComposeBinding

object FragmentComposeBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentComposeBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToRoot: Boolean
    ): FragmentComposeBinding = FragmentComposeBinding.inflate(inflater, parent, attachToRoot)
}
