/*
 * Decides what to do with an incoming deep-link intent and publishes each decision as a
 * PaymentType action on actionFlow. handleDeepLink first syncs repository data, falling back to a
 * device UID request, then resolveIntent asks the router for target intents. Each outcome that
 * completes ends with FinishActivity, so the collecting activity closes after any launch.
 */
package app.deeplink

import android.content.Intent
import androidx.lifecycle.viewModelScope
import app.auth2.AuthInteractor
import app.auth2.deviceUidRequest
import app.base.ScopedViewModel
import app.download4.DataRepository
import app.intent.FinishActivity
import app.intent.OpenIntent
import app.intent.OpenIntents
import app.intent.PaymentType
import app.intent.StartMainActivity
import deeplink.DeepLinkRouter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class DeepLinkViewModel(
    private val deepLinkingService: DeepLinkRouter,
    private val profileRepository: DataRepository,
    private val authInteractor: AuthInteractor
) : ScopedViewModel() {
    private val eventChannel = MutableSharedFlow<String>()
    /**
     * With no replay or buffer, an action emitted while nothing collects actionFlow is dropped, so
     * the activity must collect before calling handleDeepLink.
     */
    private val actionChannel = MutableSharedFlow<PaymentType>()
    val actionFlow: SharedFlow<PaymentType> = actionChannel
    override fun start() {
        eventChannel
            .onEach {
            }.launchIn(scope)
    }

    suspend fun resolveIntent(intent: Intent) = with(intent) {
        val intents = deepLinkingService.resolveIntents(data.toString())

        // Zero targets fall back to the main screen; two or more go out together as OpenIntents;
        // exactly one gets FLAG_ACTIVITY_NEW_TASK and goes out as OpenIntent.
        if (intents.isEmpty()) {
            actionChannel.emit(StartMainActivity)
        } else {
            if (intents.size > 1) {
                actionChannel.emit(OpenIntents(intents))
            } else {
                intents.first().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                actionChannel.emit(OpenIntent(intents.first()))
            }
        }
        actionChannel.emit(FinishActivity)
    }

    fun handleDeepLink(intent: Intent) {
        when (intent.data) {
            null -> {
                viewModelScope.launch { actionChannel.emit(FinishActivity) }
                return
            }
        }

        viewModelScope.launch {
            val profilesSynced = profileRepository.syncAll().isSuccess
            if (profilesSynced) {
                resolveIntent(intent)
            } else {
                // If the UID request or resolution throws, the link is dropped and the activity
                // only finishes.
                runCatching {
                    deviceUidRequest(authInteractor)
                    resolveIntent(intent)
                }.getOrElse {
                    actionChannel.emit(FinishActivity)
                }
            }
        }
    }
}
