package tv.auth.code

import authevent.CodeInput

// Emits the text of the code input field as a code to submit.
internal suspend fun sendCodeCoroutine(fragment: TvCodeFragment) {
    val events = fragment.viewModel.events
    // The text is sent even when blank; submitCode drops blank codes.
    val codeInput = CodeInput(fragment.binding!!.codeInput.text.toString())
    events.emit(codeInput)
}
