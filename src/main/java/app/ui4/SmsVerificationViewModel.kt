/*
 * Drives the SMS code confirmation screen. Screen state lives in a StateFlow whose TimerState
 * variant this class and its helpers copy and re-emit, one-off events go out through a shared
 * flow, and incoming actions reach verificationEventHandler once start subscribes. create emits
 * the first prompt with no SMS time, resume restarts a per-second RefreshTimerTask from the stored
 * timestamp, and stop cancels it. sendSmsCode submits the code, logs the outcome, and either opens
 * the next step or shows an error.
 */
package app.ui4

import app.analytics.core.EventLogger
import app.auth2.AuthInteractor
import app.base.ScopedViewModel
import app.download4.SyncRepository
import app.errors.OpenNextStep
import app.errors.ScreenAction
import app.errors.ScreenEvent
import app.errors.ScreenState
import app.errors.ShowErrorEvent
import app.errors.TimerState
import app.form.validation.CodeValueValidation
import app.form.validation.CodeValueValidationCheck
import app.form.validation.ContactFormMessages
import app.phone.NavListenerWrapper
import app.util.TimerUtils
import androidx.lifecycle.viewModelScope
import info.zalvirex.btv.R
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.util.Locale
import java.util.Timer

class SmsVerificationViewModel(
    val authRepository: SyncRepository,
    private val authInteractor: AuthInteractor,
) : ScopedViewModel() {

    /**
     * Public so SmsPromptCoroutine and ResendTimerStarter can emit into it. Their flag updates
     * copy the current value only when it is a TimerState, so they do nothing while it is still
     * Initial.
     */
    val mutableState = MutableStateFlow<ScreenState>(ScreenState.Initial)
    val state: StateFlow<ScreenState> = mutableState
    /**
     * Has no replay or buffer, so actions emitted before start subscribes are dropped.
     */
    val actionChannel = MutableSharedFlow<ScreenAction>()
    val effectChannel = MutableSharedFlow<ScreenEvent>()
    val effects: Flow<ScreenEvent> = effectChannel
    val phoneFormatter = NavListenerWrapper(Locale.getDefault().country)
    /**
     * Shared with ResendTimerStarter, and each place that replaces it cancels the old timer first.
     */
    var resendTimer: Timer? = null
    /**
     * SmsPromptCoroutine reads a null value as zero seconds.
     */
    var resendSeconds: Int? = null

    override fun start() {
        // Collected in scope, so the subscription ends with that scope.
        actionChannel.onEach { verificationEventHandler(it) }.launchIn(scope)
    }

    override fun stop() {
        super.stop()
        // Stops the refresh task while the screen is stopped, and resume creates a new one.
        resendTimer?.cancel()
    }

    override fun resume() {
        super.resume()
        viewModelScope.launch {
            val authorizationData = authRepository.syncAll()
            val smsReceived = authorizationData.smsReceived
            // Cancel before replacing so repeated resumes do not stack timers.
            resendTimer?.cancel()
            val timer = TimerUtils.createTimer()
            timer.schedule(RefreshTimerTask(this@SmsVerificationViewModel, smsReceived), 0, 1000)
            resendTimer = timer
        }
    }

    override fun create() {
        viewModelScope.launch {
            runCatching {
                withContext(Dispatchers.Default) {
                    // A null smsReceived makes isCodeExpired false, so resending starts out
                    // unavailable.
                    SmsPromptCoroutine(null, this@SmsVerificationViewModel).execute()
                }
            }.onFailure {
                // On failure the error is only logged and state stays Initial.
                SentryLogcatAdapter.e(tag, "updateItems: error", it)
            }
        }
    }

    /**
     * Turns progress on, sends the phone, code and provider flag through phoneLoginRequest, then
     * emits OpenNextStep with its result. Progress is cleared on both paths.
     */
    suspend fun sendSmsCode(smsCode: String) {
        updateState(true)
        runCatching {
            val authorizationData = authRepository.syncAll()
            val nextStep = app.auth2.phoneLoginRequest(
                authInteractor,
                authorizationData.phone,
                smsCode,
                authorizationData.isProviderUser,
            )
            EventLogger.log(
                ContactFormMessages,
                "Ввел верный смс-код",
                null,
                CodeValueValidationCheck(smsCode)
            )
            effectChannel.emit(OpenNextStep(nextStep))
            updateState(false)
        }.onFailure {
            // An HTTP 502 is treated as a wrong code and logged as such. Any other failure,
            // including one from syncAll, shows the generic network error.
            val messageRes = if (it is HttpException && it.code() == 502) {
                EventLogger.log(
                    ContactFormMessages,
                    "Ввел неверный смс-код",
                    null,
                    CodeValueValidation(smsCode)
                )
                R.string.wrong_sms_code
            } else {
                R.string.network_error
            }
            effectChannel.emit(ShowErrorEvent(messageRes))
            updateState(false)
        }
    }

    /**
     * This does nothing until a TimerState has been emitted, so progress toggles made before
     * create's first emission are lost.
     */
    private suspend fun updateState(inProgress: Boolean) {
        val currentState = state.value
        if (currentState is TimerState) {
            mutableState.emit(currentState.copy(isProgress = inProgress))
        }
    }
}
