/*
 * Wraps ActivityFiltersBinding.inflate as a function value that takes a LayoutInflater, for code
 * that expects a binding factory.
 */
package app.filters.fragment

import android.view.LayoutInflater
import info.zalvirex.btv.databinding.ActivityFiltersBinding

internal object ActivityFiltersInflater : Function1<LayoutInflater, ActivityFiltersBinding> {
    override fun invoke(inflater: LayoutInflater): ActivityFiltersBinding {
        return ActivityFiltersBinding.inflate(inflater)
    }
}
