/*
 * Exposes the generated player-fragment binding's inflate call as a singleton function object
 * taking inflater, optional parent and attach flag.
 */
package app.playback3

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentPlayerBinding

object PlayerBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentPlayerBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean) =
        FragmentPlayerBinding.inflate(inflater, container, attach)
}
