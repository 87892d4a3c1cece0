package app.browser

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentBrowserBinding

// Inflater function handed to the base fragment to create FragmentBrowserBinding.
class FragmentBrowserInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentBrowserBinding> {
    /**
     * Arguments pass straight through; p3 decides whether the new view is attached to p2
     * immediately.
     */
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentBrowserBinding {
        return FragmentBrowserBinding.inflate(p1, p2, p3)
    }
}
