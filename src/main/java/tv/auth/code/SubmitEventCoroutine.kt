/*
 * Unpacks the code from a CodeInput event and hands it to the view model.
 */
package tv.auth.code

import authevent.CodeInput

// Coroutine: submitCode
internal suspend fun submitEventCoroutine(viewModel: TvCodeViewModel, event: CodeInput) {
    val code = event.code
    viewModel.submitCode(code)
}
