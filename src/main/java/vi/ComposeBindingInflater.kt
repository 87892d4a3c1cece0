/*
 * Wraps ComposeFragmentBinding.inflate as a singleton three-argument function, so ReceiptsFragment
 * can pass it to its base class constructor as the binding factory.
 */
package vi

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ComposeFragmentBinding

object ComposeBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ComposeFragmentBinding> {
    override operator fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ComposeFragmentBinding =
        ComposeFragmentBinding.inflate(inflater, parent, attachToParent)
}
