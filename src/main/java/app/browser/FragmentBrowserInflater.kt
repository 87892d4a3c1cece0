package app.browser

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentBrowserBinding

// Inflater function handed to the base fragment to create FragmentBrowserBinding.
class FragmentBrowserInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentBrowserBinding> {
    /**
     * Arguments pass straight through; attachToParent decides whether the new view is attached to parent
     * immediately.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentBrowserBinding {
        return FragmentBrowserBinding.inflate(inflater, parent, attachToParent)
    }
}
