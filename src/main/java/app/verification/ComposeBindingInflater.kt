package app.verification

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentComposeBinding

/**
 * Passes the inflater, parent and attach flag through unchanged to the binding's inflate.
 */
internal object ComposeBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentComposeBinding> {
	override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): FragmentComposeBinding =
		FragmentComposeBinding.inflate(p0, p1, p2)
}
