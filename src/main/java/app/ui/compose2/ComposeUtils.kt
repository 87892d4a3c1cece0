/*
 * Function object that inflates FragmentComposeBinding with the given parent and attach flag;
 * IntegrityBlockFragment passes it to its base class.
 */
package app.ui.compose2

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentComposeBinding

class FragmentComposeInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentComposeBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentComposeBinding {
        return FragmentComposeBinding.inflate(inflater, parent, attachToParent)
    }
}
