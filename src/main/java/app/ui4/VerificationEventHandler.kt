package app.ui4

import androidx.lifecycle.viewModelScope
import app.errors.DoneClicked
import app.errors.ResendCodeEvent
import app.errors.ResendRequest
import app.errors.ScreenAction
import app.errors.TimeoutEvent
import kotlinx.coroutines.launch

suspend fun SmsVerificationViewModel.verificationEventHandler(event: ScreenAction) {
    when (event) {
        // The fragment reacts to ResendRequest by navigating back.
        ResendCodeEvent -> {
            val effectChannel = effectChannel
            effectChannel.emit(ResendRequest)
        }

        is DoneClicked -> sendSmsCode(event.code)

        // Launched separately, so the handler returns without waiting for the new SMS request (ResendTimerStarter).
        TimeoutEvent -> viewModelScope.launch { ResendTimerStarter(this@verificationEventHandler).run() }
    }
}
