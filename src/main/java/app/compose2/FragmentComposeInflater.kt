package app.compose2

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentComposeBinding

// Inflater function handed to the base fragment to create FragmentComposeBinding.
class FragmentComposeInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentComposeBinding> {
    /**
     * Arguments pass straight through; p3 decides whether the new view is attached to p2
     * immediately.
     */
    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentComposeBinding {
        return FragmentComposeBinding.inflate(p1, p2, p3)
    }
}
