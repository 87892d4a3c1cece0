/*
 * Inflates FragmentMainPageBinding; the fragment hands this object to its base class as the
 * binding factory.
 */
package ui.mainpage

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentMainPageBinding

internal object MainPageInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentMainPageBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMainPageBinding =
        FragmentMainPageBinding.inflate(inflater, parent, attachToParent)
}
