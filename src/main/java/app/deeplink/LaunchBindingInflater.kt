/*
 * Exposes LaunchBinding::inflate as a function value taking a LayoutInflater.
 */
package app.deeplink

import android.view.LayoutInflater
import app.ui.binding.LaunchBinding

val LaunchBindingInflater: (LayoutInflater) -> LaunchBinding = LaunchBinding::inflate
