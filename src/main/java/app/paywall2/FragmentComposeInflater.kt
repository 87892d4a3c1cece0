package app.paywall2

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentComposeBinding

/**
 * Wraps FragmentComposeBinding.inflate as a function, and FACTORY is the one instance that is
 * shared.
 */
class FragmentComposeInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentComposeBinding> {
    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): FragmentComposeBinding {
        return FragmentComposeBinding.inflate(p0, p1, p2)
    }
    companion object{
        val FACTORY = FragmentComposeInflater()
    }
}
