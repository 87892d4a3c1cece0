package app.verification

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.auth2.AuthInteractor
import app.base.ScopedViewModel
import app.download4.SettingsRepository
import app.download4.SyncRepository
import app.analytics.AuthScreenEvents
import app.analytics.SocialNetworkAltEvent
import auth.ContinueClicked
import auth.ContinueUiState
import auth.InitialUiState
import auth.OpenNextStep
import auth.OpenVerifyScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AuthViewModel(
    private val policyRepository: SettingsRepository,
    private val authRepository: SyncRepository,
    private val authInteractor: AuthInteractor,
) : ScopedViewModel() {

    private val mutableState = MutableStateFlow<AuthUiState>(InitialUiState)
    val state: StateFlow<AuthUiState> = mutableState

    // Incoming user actions, handled in start()
    val mutableEvents = MutableSharedFlow<AuthEvent>()

    // Outgoing navigation events
    private val events = MutableSharedFlow<auth.AuthEvent>()
    /**
     * With no replay, an event emitted while nothing collects eventFlow is dropped.
     */
    val eventFlow: SharedFlow<auth.AuthEvent> = events

    override fun start() {
        // Events are collected one at a time, so a slow continueClicked delays any Google or VK
        // event sent after it.
        mutableEvents.onEach { event ->
            when (event) {
                is ContinueClicked -> continueClicked(event.phone, event.isProviderSwitchChecked)
                is AuthEvent.GoogleAuth -> onGoogleAuth(event.token)
                is AuthEvent.VkAuth -> onVkAuth(event.token)
            }
        }.launchIn(scope)
    }

    override fun create() {
        // continueClicked loads the settings again itself. The provider-user checkbox counts only
        // where the settings allow it, so it shows only there. VK and Google sign-in are not joined
        // to this screen yet (no SDK launch), so their buttons stay hidden.
        viewModelScope.launch {
            val settings = withContext(Dispatchers.IO) { policyRepository.loadSettings() }
            mutableState.value = ContinueUiState(false, settings.isAuthorized, false, false)
        }
    }

    /** The phone form's continue: the number as typed and the provider-user checkbox. */
    suspend fun login(phone: String, isZalviRexUser: Boolean) = mutableEvents.emit(ContinueClicked(phone, isZalviRexUser))

    /** VK sign-in: with no SDK joined yet there is no token (not signed in). */
    suspend fun loginWithVk() = mutableEvents.emit(AuthEvent.VkAuth(null))

    /** Google sign-in: with no SDK joined yet there is no token (not signed in). */
    suspend fun loginWithGoogle() = mutableEvents.emit(AuthEvent.GoogleAuth(null))

    private suspend fun continueClicked(phone: String, isZalviRexUser: Boolean) {
        (state.value as? ContinueUiState)?.let { mutableState.value = it.copy(isLoading = true) }
        try {
            val userInfo = authRepository.syncAll()
            val settings = policyRepository.loadSettings()
            // Non-digits are stripped, e.g. "+7 (912) 345-67-89" becomes "79123456789".
            val newSettings = userInfo.copy(
                phone = phone.replace("\\D".toRegex(), ""),
                isProviderUser = settings.isAuthorized && isZalviRexUser,
            )
            // This first save stays in place if fetchProfile then throws.
            authRepository.saveItem(newSettings)
            val verifyPhoneData = authRepository.fetchProfile(newSettings.phone)
            // The second save runs only after fetchProfile succeeds and stores the current time in
            // smsReceived (when the SMS screen's countdown starts).
            newSettings.copy(isNumberInProvider = false, smsReceived = System.currentTimeMillis())
                .also { authRepository.saveItem(it) }
            (state.value as? ContinueUiState)?.let { mutableState.value = it.copy(isLoading = false) }
            // Loading is cleared before emit, which can suspend until collectors receive the
            // event.
            events.emit(OpenVerifyScreen(verifyPhoneData))
        } catch (e: Throwable) {
            Log.e(tag, "continueClicked error", e)
            (state.value as? ContinueUiState)?.let { mutableState.value = it.copy(isLoading = false) }
        }
    }

    suspend fun onGoogleAuth(token: String?) {
        // A null token is ignored without any event or log.
        if (token == null) return
        try {
            val nextStep = authInteractor.loginWithGoogle(token)
            AuthScreenEvents.instance.logEvent(
                "\u0410\u0432\u0442\u043e\u0440\u0438\u0437\u0430\u0446\u0438\u044f_\u0421\u043e\u0446\u0438\u0430\u043b\u044c\u043d\u0430\u044f_\u0421\u0435\u0442\u044c_\u0423\u0441\u043f\u0435\u0448\u043d\u043e",
                params = SocialNetworkAltEvent("google", null),
            )
            // Navigation happens only if both login and the analytics call succeed.
            events.emit(OpenNextStep(nextStep))
        } catch (e: Throwable) {
            Log.e(tag, "onGoogleAuth: error", e)
        }
    }

    suspend fun onVkAuth(token: String?) {
        if (token == null) return
        try {
            val nextStep = authInteractor.loginWithVk(token)
            AuthScreenEvents.instance.logEvent(
                "\u0410\u0432\u0442\u043e\u0440\u0438\u0437\u0430\u0446\u0438\u044f_\u0421\u043e\u0446\u0438\u0430\u043b\u044c\u043d\u0430\u044f_\u0421\u0435\u0442\u044c_\u0423\u0441\u043f\u0435\u0448\u043d\u043e",
                params = SocialNetworkAltEvent("vk", null),
            )
            events.emit(OpenNextStep(nextStep))
        } catch (e: Throwable) {
            Log.e(tag, "onVkAuth: error", e)
        }
    }
}
