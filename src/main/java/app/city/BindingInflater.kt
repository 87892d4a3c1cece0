package app.city

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentComposeBinding

/**
 * This is handed to BaseLifecycleFragment as its inflater. p2 is the attachToParent flag.
 */
internal object BindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentComposeBinding> {
    override
    operator fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): FragmentComposeBinding =
        FragmentComposeBinding.inflate(p0, p1, p2)
}
