/*
 * Wraps FragmentComposeBinding.inflate as a function value, so it can be passed to
 * BaseLifecycleFragment as its binding inflater.
 */
package app.devices.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentComposeBinding

internal object FragmentComposeBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentComposeBinding {
    override fun invoke(inflater: LayoutInflater, root: ViewGroup?, attachToRoot: Boolean): FragmentComposeBinding {
        return FragmentComposeBinding.inflate(inflater, root, attachToRoot)
    }
}
