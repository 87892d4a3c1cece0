/*
 * One focus listener that picks its behaviour from an integer mode fixed at construction. On each
 * focus change it casts target to the type that mode expects and forwards the gain or loss. If the
 * mode and the target type do not match, a ClassCastException is thrown on the first focus change
 * rather than at construction. Of the card inputs, only the card number input reacts to gaining
 * focus; the CVN and expiration inputs react only to losing it.
 */
package focus

import android.view.View
import com.yandex.pay.core.ui.views.CardNumberInput
import com.yandex.pay.core.ui.views.CvnInput
import com.yandex.pay.core.ui.views.ExpirationDateInput
import M5.c_2
import M5.i

class FocusChangeHandler(
    val target: Any,
    val mode: Int,
) : View.OnFocusChangeListener {
    companion object {
        const val NAVIGATION_TAB = 0
        const val VALUE_HOLDER = 1
        const val INPUT_STATE = 2
        const val CARD_NUMBER_INPUT = 3
        const val CVN_INPUT = 4
    }
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (mode) {
            // A focused tab shows view index 1 and an unfocused one shows 0.
            NAVIGATION_TAB -> (target as NavigationTabView).showViewIndex = if (hasFocus) 1 else 0
            VALUE_HOLDER -> {
                val delegate = target as c_2
                delegate.t(delegate.u())
            }
            INPUT_STATE -> {
                val state = target as i
                state.l = hasFocus
                state.q()
                if (!hasFocus) {
                    state.t(false)
                    state.m = false
                }
            }
            CARD_NUMBER_INPUT -> {
                val input = target as CardNumberInput
                if (!hasFocus) {
                    // A null callback is skipped, so losing focus then has no effect.
                    val callback = input.onFinishEditing
                    callback?.invoke()
                } else {
                    val callback = input.onFocusGained
                    callback?.invoke()
                }
            }
            CVN_INPUT -> {
                val input = target as CvnInput
                if (!hasFocus) {
                    val callback = input.onFinishEditing
                    callback?.invoke()
                }
            }
            // Every other mode is treated as the expiration date input
            else -> {
                // Any unlisted mode, including a negative one, needs an ExpirationDateInput target
                // or this cast fails.
                val input = target as ExpirationDateInput
                if (!hasFocus) {
                    val callback = input.onFinishEditing
                    callback?.invoke()
                }
            }
        }
    }
}
