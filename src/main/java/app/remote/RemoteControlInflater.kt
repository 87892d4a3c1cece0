/*
 * Wraps the generated FragmentRemoteControlBinding.inflate as a singleton three-argument function,
 * so any code expecting a (LayoutInflater, ViewGroup?, Boolean) factory can build this binding.
 */
package app.remote

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentRemoteControlBinding

object RemoteControlInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentRemoteControlBinding {
    override fun invoke(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, attachToParent: Boolean): FragmentRemoteControlBinding = FragmentRemoteControlBinding.inflate(layoutInflater, viewGroup, attachToParent)
}
