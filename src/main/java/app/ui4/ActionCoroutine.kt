package app.ui4

import app.errors.TimeoutEvent

/**
 * verificationEventHandler answers this by launching ResendTimerStarter (a new SMS).
 */
suspend fun SmsVerificationViewModel.actionCoroutine() {
    val actionChannel = actionChannel
    actionChannel.emit(TimeoutEvent)
}
