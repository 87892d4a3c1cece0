/*
 * Function object that inflates FragmentTvPageBinding, so the binding factory can be passed to
 * ListFragment as an (inflater, parent, attach) function.
 */
package app.tv.favorites

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentTvPageBinding

object TvPageBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentTvPageBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
        FragmentTvPageBinding.inflate(inflater, parent, attachToParent)
}
