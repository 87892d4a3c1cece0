package app.ui4

import app.errors.TimeoutEvent

/**
 * verificationEventHandler answers this by launching timeoutCoroutine.
 */
suspend fun SmsVerificationViewModel.actionCoroutine() {
    val actionChannel = actionChannel
    actionChannel.emit(TimeoutEvent)
}
