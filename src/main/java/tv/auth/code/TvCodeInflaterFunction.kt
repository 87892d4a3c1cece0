/*
 * Inflates the fragment's view binding from its layout. It is passed as a function object to
 * BaseLifecycleFragment's constructor.
 */
package tv.auth.code

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentTvCodeBinding

internal class TvCodeInflaterFunction : (LayoutInflater, ViewGroup?, Boolean) -> FragmentTvCodeBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): FragmentTvCodeBinding {
        return FragmentTvCodeBinding.inflate(inflater, container, attachToParent)
    }
}
