/*
 * Exposes FragmentComposeBinding.inflate as a function value of inflater, optional parent and
 * attach flag, so FiltersFragment can pass it to its base constructor.
 */
package app.filters.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentComposeBinding

internal object FragmentComposeInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentComposeBinding> {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentComposeBinding = FragmentComposeBinding.inflate(inflater, parent, attachToParent)
}
