package app.notifications2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.FragmentComposeBinding
import app.util2.CommonUtils
import kotlin.jvm.functions.Function3

/**
 * Binding factory passed to the base fragment; the single shared instance holds no state.
 */
class ComposeBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentComposeBinding> {

    companion object {
        val instance: ComposeBindingInflater = ComposeBindingInflater()
    }

    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): FragmentComposeBinding =
        CommonUtils.inflateBinding(p3, p1, "p0", p1, p2)
}
