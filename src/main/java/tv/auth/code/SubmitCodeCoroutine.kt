package tv.auth.code

import android.widget.TextView
import authevent.CodeInput

// Emits the text of the edited view as a code to submit.
internal suspend fun submitCodeCoroutine(fragment: TvCodeFragment, textView: TextView?) {
    val events = fragment.viewModel.events
    // A null textView throws here, inside the launched coroutine.
    val codeInput = CodeInput(textView!!.text.toString())
    events.emit(codeInput)
}
