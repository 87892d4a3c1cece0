/*
 * Adapts FragmentComposeBinding.inflate to a three-argument function, passing inflater, optional
 * parent and attach flag through unchanged.
 */
package app.verification

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentComposeBinding

internal object ComposeBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentComposeBinding> {
	override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentComposeBinding =
		FragmentComposeBinding.inflate(inflater, parent, attachToParent)
}
