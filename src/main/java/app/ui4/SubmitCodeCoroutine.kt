/*
 * Snapshots the current code from the Compose state once and emits it as `DoneClicked` on
 * `actionChannel`.
 */
package app.ui4

import androidx.compose.runtime.MutableState
import app.errors.DoneClicked

suspend fun SmsVerificationViewModel.submitCodeCoroutine(codeProvider: MutableState<String>) {
    val actionChannel = actionChannel
    val code = codeProvider.value
    actionChannel.emit(DoneClicked(code))
}
