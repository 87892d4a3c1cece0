package app.download.episodes

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ComposeFragmentBinding

/**
 * Holds no state, so one INFLATER instance serves every fragment that uses it.
 */
class ComposeBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ComposeFragmentBinding> {
    override fun invoke(p0: LayoutInflater, p1: ViewGroup?, p2: Boolean): ComposeFragmentBinding =
        ComposeFragmentBinding.inflate(p0, p1, p2)

    companion object {
        val INFLATER = ComposeBindingInflater()
    }
}
