/*
 * Exposes the generated binding's inflate function as a plain function value that takes a
 * LayoutInflater.
 */
package app.launch

import android.view.LayoutInflater
import info.zalvirex.btv.databinding.ActivityLaunchBinding

class LaunchBindingInflater {

    companion object {

        val BINDING_INFLATER: (LayoutInflater) -> ActivityLaunchBinding = ActivityLaunchBinding::inflate
    }
}
