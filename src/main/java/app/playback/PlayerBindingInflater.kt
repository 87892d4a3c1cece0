/*
 * Exposes PlayerBinding2.inflate as a plain function value for code that takes a binding inflater.
 */
package app.playback

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.PlayerBinding2

object PlayerBindingInflater {

    val INFLATER: (LayoutInflater, ViewGroup?, Boolean) -> PlayerBinding2 = PlayerBinding2::inflate
}
