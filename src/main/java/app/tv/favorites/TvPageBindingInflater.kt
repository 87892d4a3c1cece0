package app.tv.favorites

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentTvPageBinding

object TvPageBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentTvPageBinding {

    /**
     * Passes the inflater, parent and attach flag unchanged to FragmentTvPageBinding.inflate.
     */
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean) =
        FragmentTvPageBinding.inflate(p1, p2, p3)
}
