/*
 * Routes a soft-keyboard editor action to one of several targets, chosen by an integer kind fixed
 * at construction. The TV code fragment uses kind 0, which submits the edited text. The
 * payment-card inputs only react to IME_ACTION_NEXT by invoking their onKeyboardAction callback.
 */
package tv.auth.code

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.yandex.pay.core.ui.views.CardNumberInput
import com.yandex.pay.core.ui.views.CvnInput
import com.yandex.pay.core.ui.views.ExpirationDateInput
import kotlinx.coroutines.launch
import promocode.PromoCodeFragment

// Editor action listener shared by several inputs; kind selects the target:
// 0 = TvCodeFragment, 2 = CardNumberInput, 3 = CvnInput, otherwise ExpirationDateInput
internal class EditorActionHandler(
    private val target: Any,
    private val kind: Int
) : TextView.OnEditorActionListener {

    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Kind 0 consumes every action, not only IME_ACTION_NEXT.
        if (kind == 0) {
            // The cast requires the target to be a TvCodeFragment whenever kind is 0.
            val fragment = target as TvCodeFragment
            // The submission runs in a coroutine on the fragment's lifecycle scope, so it is
            // cancelled with that lifecycle, and the listener can return at once.
            fragment.lifecycleScope.launch { submitCodeCoroutine(fragment, textView) }
            return true
        }
        // For the card inputs, returning false on any other action leaves it to the default
        // handling.
        if (kind == 2) {
            val input = target as CardNumberInput
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                input.onKeyboardAction.invoke()
                return true
            }
            return false
        }
        if (kind == 3) {
            val input = target as CvnInput
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                input.onKeyboardAction.invoke()
                return true
            }
            return false
        }
        // Any kind other than 0, 2 or 3, including 1, lands here, and the cast throws unless the
        // target is an ExpirationDateInput.
        val input = target as ExpirationDateInput
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            input.onKeyboardAction.invoke()
            return true
        }
        return false
    }
}
