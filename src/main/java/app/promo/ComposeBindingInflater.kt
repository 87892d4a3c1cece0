package app.promo

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentComposeBinding

/**
 * Wraps FragmentComposeBinding.inflate as a function value for binding setup.
 */
object ComposeBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentComposeBinding {
    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): FragmentComposeBinding {
        return FragmentComposeBinding.inflate(p0, p1, p2)
    }
}
