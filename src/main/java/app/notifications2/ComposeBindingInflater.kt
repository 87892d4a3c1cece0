/*
 * Adapts the generated FragmentComposeBinding.inflate call into a three-argument function, so the
 * base fragment can take it as a constructor value; one shared instance is kept.
 */
package app.notifications2

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentComposeBinding

class ComposeBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentComposeBinding> {

    companion object {
        val instance: ComposeBindingInflater = ComposeBindingInflater()
    }

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentComposeBinding =
        FragmentComposeBinding.inflate(inflater, parent, attachToParent)
}
