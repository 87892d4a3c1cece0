package app.login

import android.view.LayoutInflater
import android.view.ViewGroup
import info.zalvirex.btv.databinding.FragmentComposeBinding

// Inflates the binding that hosts the fragment's Compose content.
object ComposeBindingInflater {
    /**
     * Arguments follow inflate's order: inflater, optional parent, attach-to-parent flag.
     */
    val INFLATER: (LayoutInflater, ViewGroup?, Boolean) -> FragmentComposeBinding =
        { inflater, parent, attachToParent ->
            FragmentComposeBinding.inflate(inflater, parent, attachToParent)
        }
}
