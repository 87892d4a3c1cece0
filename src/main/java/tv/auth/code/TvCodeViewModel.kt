package tv.auth.code

import app.analytics.AnalyticsTracker
import androidx.lifecycle.viewModelScope
import authevent.AuthEvent
import authevent.CodeInput
import app.base.ScopedViewModel
import core.AppUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import info.zalvirex.btv.R
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import api.ApiException
import app.download4.SyncRepository

/**
 * Handles TV code submission. Codes arrive on events, and the collector started in start() calls
 * submitCode for each one. submitCode authorizes through the repository on the IO dispatcher, logs
 * an analytics event and emits Success or Error on navEvents. The fragment reads navEvents only
 * through publicEvents.
 */
@HiltViewModel
internal class TvCodeViewModel @Inject constructor(
    private val authRepository: SyncRepository
) : ScopedViewModel() {

    /**
     * A MutableSharedFlow with no replay and no buffer drops a value emitted while nothing
     * collects it. Codes sent before start() are therefore lost.
     */
    internal val events = MutableSharedFlow<CodeInput>()
    private val navEvents = MutableSharedFlow<AuthEvent>()
    val publicEvents: Flow<AuthEvent> = navEvents

    override fun start() {
        // Codes are handled one at a time. While submitCode runs, a further emit suspends until
        // the collector is free. Each call to start adds another collector.
        events.onEach { event -> submitEventCoroutine(this, event) }.launchIn(scope)
    }

    internal suspend fun submitCode(code: String) {
        // A blank code returns silently, with no Error event.
        if (code.isBlank()) return
        try {
            // Only a normal return from authorizeTv counts as success. Any exception goes to the
            // catch block.
            kotlinx.coroutines.withContext(Dispatchers.IO) { authRepository.authorizeTv(code) }
            AnalyticsTracker.logEvent("\u0412\u043e\u0439\u0442\u0438\u0422\u0412_\u0412\u043e\u0439\u0442\u0438_\u0423\u0441\u043f\u0435\u0448\u043d\u043e")
            navEvents.emit(AuthEvent.Success)
        } catch (e: Throwable) {
            AnalyticsTracker.logEvent("\u0412\u043e\u0439\u0442\u0438\u0422\u0412_\u0412\u043e\u0439\u0442\u0438_\u041e\u0448\u0438\u0431\u043a\u0430")
            // Server errors carry a message for the user; anything else shows the generic text
            val message = if (e is ApiException) {
                e.message
            } else {
                AppUtils.getAppContext().getString(R.string.wrong_code)
            }
            // When an ApiException has a null message, no Error event is emitted.
            if (message != null) {
                navEvents.emit(AuthEvent.Error(message))
            }
        }
    }
}
