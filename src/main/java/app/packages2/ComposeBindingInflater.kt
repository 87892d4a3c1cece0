package app.packages2

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentComposeBinding

/**
 * Passed to BaseFragment as the factory for its compose layout binding.
 */
object ComposeBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentComposeBinding {
    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): FragmentComposeBinding {
        // p1 is the parent, p2 whether to attach to it.
        return FragmentComposeBinding.inflate(p0, p1, p2)
    }
}
