/*
 * Holds FragmentComposeBinding's inflate function as a three-argument value that a fragment
 * constructor can take.
 */
package app.melvirel

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentComposeBinding

internal val ComposeBindingInflater:
  Function3<LayoutInflater, ViewGroup?, Boolean, FragmentComposeBinding> =
  FragmentComposeBinding::inflate
