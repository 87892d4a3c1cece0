package app.compose2

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentComposeBinding

// Inflater function handed to the base fragment to create FragmentComposeBinding.
class FragmentComposeInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentComposeBinding> {
    /**
     * Arguments pass straight through; attachToParent decides whether the new view is attached to parent
     * immediately.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentComposeBinding {
        return FragmentComposeBinding.inflate(inflater, parent, attachToParent)
    }
}
