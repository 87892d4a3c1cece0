package tv.auth.code

import authevent.CodeInput
import info.zalvirex.btv.databinding.FragmentTvCodeBinding

// Emits the text of the code input field as a code to submit.
internal suspend fun sendCodeCoroutine(fragment: TvCodeFragment) {
    val events = fragment.viewModel.events
    // The text is sent even when blank; submitCode drops blank codes.
    val codeInput = CodeInput((fragment.binding as FragmentTvCodeBinding).codeInput.text.toString())
    events.emit(codeInput)
}
