/*
 * Reads `codeProvider`'s value at call time and emits it wrapped in `DoneClicked` through
 * `actionChannel`.
 */
package app.ui4

import androidx.compose.runtime.MutableState
import app.errors.DoneClicked

suspend fun SmsVerificationViewModel.submitCodeRetryCoroutine(codeProvider: MutableState<String>) {
    val actionChannel = actionChannel
    val code = codeProvider.value
    actionChannel.emit(DoneClicked(code))
}
