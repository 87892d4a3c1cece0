/*
 * Forwards all three arguments unchanged to FragmentComposeBinding.inflate, so ComposeFragment's
 * base class receives the compose layout's binding through a plain function value.
 */
package app.city

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentComposeBinding

/**
 * This is handed to BaseLifecycleFragment as its inflater.
 */
internal object BindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentComposeBinding> {
    override
    operator fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentComposeBinding =
        FragmentComposeBinding.inflate(inflater, parent, attachToParent)
}
