/*
 * Supplies the player layout's binding inflater, which the fragment hands to its base class.
 */
package app.player2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.PlayerBinding2

internal val INFLATER: (LayoutInflater, ViewGroup?, Boolean) -> PlayerBinding2 =
    PlayerBinding2::inflate
