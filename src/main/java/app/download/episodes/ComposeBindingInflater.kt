/*
 * Wraps ComposeFragmentBinding.inflate as a three-argument function so it can be passed where an
 * inflater function is expected. INFLATER is one shared instance.
 */
package app.download.episodes

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ComposeFragmentBinding

class ComposeBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ComposeFragmentBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ComposeFragmentBinding =
        ComposeFragmentBinding.inflate(inflater, parent, attachToParent)

    companion object {
        val INFLATER = ComposeBindingInflater()
    }
}
