package app.cards

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentComposeBinding

/**
 * Stateless object passed to the base fragment as its inflate function; all three arguments go
 * straight through.
 */
object FragmentComposeBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentComposeBinding {
    override fun invoke(
        p0: LayoutInflater,
        p1: ViewGroup?,
        p2: Boolean,
    ): FragmentComposeBinding = FragmentComposeBinding.inflate(p0, p1, p2)
}
