/*
 * Exposes the player layout binding's three-argument inflate function as a plain function value.
 */
package app.playback2

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentPlayerBinding

val playerBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPlayerBinding =
  FragmentPlayerBinding::inflate
