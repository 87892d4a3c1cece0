package promocode

import android.view.KeyEvent
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Kind 1 of tv.auth.code.EditorActionHandler, moved out: the code field's IME action. */
class CodeEditorAction(private val target: PromoCodeFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        run {
            val viewModel = target.viewModel
            // The text is read before launching, so the code submitted is the text at the moment
            // of the action.
            val code = textView!!.text.toString()
            viewModel.viewModelScope.launch { viewModel.submitCode(code) }
            return true
        }
    }
}
