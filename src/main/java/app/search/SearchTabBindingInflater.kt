/*
 * Wraps FragmentSearchTabBinding.inflate as a three-argument function, which SearchResultsFragment
 * passes to ListFragment to inflate the search tab layout.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentSearchTabBinding

internal object SearchTabBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentSearchTabBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentSearchTabBinding {
        return FragmentSearchTabBinding.inflate(inflater, parent, attach)
    }
}
