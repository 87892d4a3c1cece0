/*
 * Re-runs the SMS step: marks the timer screen expired and in progress, syncs authorization data,
 * fetches the profile for its phone, saves the data with a fresh smsReceived time, then clears
 * both flags and restarts a per-second RefreshTimerTask counting from that time. A failure at any
 * step leaves the screen expired with progress off.
 */
package app.ui4

import app.errors.TimerState
import app.util.TimerUtils

class ResendTimerStarter(
    private val viewModel: SmsVerificationViewModel
) {

    suspend fun run() {
        runCatching {
            val currentState = viewModel.state.value
            if (currentState is TimerState) {
                viewModel.mutableState.emit(currentState.copy(isCodeExpired = true, isProgress = true))
            }

            val authorizationData = viewModel.authRepository.syncAll()
            val phoneNumber = authorizationData.phone

            viewModel.authRepository.fetchProfile(phoneNumber)

            // The same timestamp is both saved and given to the timer task, so the countdown and
            // the stored data agree.
            val newSmsTime = System.currentTimeMillis()
            val updatedAuthorizationData = authorizationData.copy(smsReceived = newSmsTime)
            viewModel.authRepository.saveItem(updatedAuthorizationData)

            val stateAfter = viewModel.state.value
            if (stateAfter is TimerState) {
                viewModel.mutableState.emit(stateAfter.copy(isCodeExpired = false, isProgress = false))
            }

            // Cancel first so the previous task stops ticking before it is replaced.
            viewModel.resendTimer?.cancel()
            viewModel.resendTimer = TimerUtils.createTimer().also { timer ->
                timer.schedule(
                    RefreshTimerTask(viewModel, newSmsTime),
                    0,
                    1000
                )
            }
        }.onFailure {
            val stateAfterFailure = viewModel.state.value
            if (stateAfterFailure is TimerState) {
                viewModel.mutableState.emit(stateAfterFailure.copy(isCodeExpired = true, isProgress = false))
            }
        }
    }
}
