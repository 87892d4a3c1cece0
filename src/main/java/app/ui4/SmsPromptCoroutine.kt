/*
 * Builds and emits a fresh TimerState with countdown text when a resend delay is set, the
 * confirmation prompt with the formatted stored phone, and isCodeExpired meaning a resend is
 * allowed. Progress is always cleared.
 */
package app.ui4

import app.errors.TimerState
import app.util.ListBuilderUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SmsPromptCoroutine(
    private val smsReceived: Long?,
    private val viewModel: SmsVerificationViewModel
) {

    suspend fun execute() {
        // A null delay counts as zero, which skips the countdown text and lets any non-null
        // smsReceived resend at once.
        val resendSeconds = viewModel.resendSeconds ?: 0
        val timeLeftText = if (resendSeconds > 0) {
            withContext(Dispatchers.Default) {
                viewModel.computeTimeLeftText(smsReceived)
            }
        } else {
            ""
        }

        // Resending is allowed once the configured delay has passed since the last SMS
        val canResend = smsReceived?.let {
            // Example: a 60 s delay, an SMS at 1,000,000 ms and now 1,061,000 ms give 61,000 ≥
            // 60,000, so resend is allowed. A null smsReceived yields false.
            System.currentTimeMillis() - it >= resendSeconds * 1000
        } ?: false

        val authorizationData = viewModel.authRepository.syncAll()
        val newState = TimerState(
            timerText = timeLeftText,
            aboutPhoneText = String.format(
                ListBuilderUtil.getString(
                    info.zalvirex.btv.R.string.confirm_sms_text,
                    "getString(...)"
                ), "+${viewModel.phoneFormatter.format(authorizationData.phone)}"
            ),
            isCodeExpired = canResend,
            isProgress = false
        )

        viewModel.mutableState.emit(newState)
    }
}
