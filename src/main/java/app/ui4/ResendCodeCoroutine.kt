/*
 * Emits `ResendCodeEvent` on `actionChannel`, suspending until `emit` returns.
 */
package app.ui4

import app.errors.ResendCodeEvent

suspend fun SmsVerificationViewModel.resendCodeCoroutine() {
    val actionChannel = actionChannel
    actionChannel.emit(ResendCodeEvent)
}
