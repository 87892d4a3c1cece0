/*
 * Exposes FragmentComposeBinding::inflate as a function value taking an inflater, an optional
 * parent and an attach flag.
 */
package app.device4

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentComposeBinding

val ComposeInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentComposeBinding =
    FragmentComposeBinding::inflate
