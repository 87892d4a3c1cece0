/*
 * Exposes the generated FragmentComposeBinding inflate function as a function value that can be
 * passed to fragment constructors.
 */
package app.ui8

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentComposeBinding

object FragmentComposeBindingInflater {
    @JvmField
    val BINDING_INFLATER: (LayoutInflater, ViewGroup?, Boolean) -> FragmentComposeBinding = FragmentComposeBinding::inflate
}
