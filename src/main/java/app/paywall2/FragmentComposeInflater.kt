/*
 * Adapts FragmentComposeBinding.inflate to a three-argument function. The shared FACTORY instance
 * is what PaywallFragment hands to its base class.
 */
package app.paywall2

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentComposeBinding

class FragmentComposeInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentComposeBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentComposeBinding {
        return FragmentComposeBinding.inflate(inflater, parent, attachToParent)
    }
    companion object{
        val FACTORY = FragmentComposeInflater()
    }
}
