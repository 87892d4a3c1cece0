/*
 * Intercepts payment-flow actions in a middleware chain and turns some of them into side effects
 * on local storage, the SDK state and a navigation command queue. Message and Back wipe the saved
 * user data and the SDK's pending values, and Message then saves its text under the token key.
 * Close, Refresh, Retry and Dismiss post or replace navigation commands and report analytics. Each
 * of these branches returns the action itself instead of calling the chain, so later middleware
 * never sees it. Title and every other action are forwarded.
 */
package app.payment3

import androidx.lifecycle.F_2
import app.cardbinding.ActionDispatchAdapter
import app.core3.FileCache
import app.core3.UserStore
import app.navigation.CompositeCallbacks
import app.navigation.NavCommandReset
import app.store.Middleware
import app.store.MiddlewareChain
import app.ui.effect.Action2
import app.ui.effect.Back
import app.ui.effect.Close
import app.ui.effect.Dismiss
import app.ui.effect.Message
import app.ui.effect.Refresh
import app.ui.effect.Retry
import app.ui.effect.Title
import com.google.firebase.messaging.t_2
import commands.CommandQueueHolder
import metrica.FlowClosedEvent
import metrica.MetricaReporter
import metrica.SelectUsersEvent
import payment.ui.Screen
import preferences.PreferencesHolder
import sdk.NoResult
import sdk.PaymentState

class AuthorizationMiddleware(
    private val tokenStorage: t_2,
    private val preferences: PreferencesHolder,
    private val fileCache: FileCache,
    private val userStore: UserStore,
    private val eventSink: CommandQueueHolder,
    private val analytics: MetricaReporter,
) : Middleware {

    override fun process(state: PaymentState, action: Action2, chain: MiddlewareChain, dispatcher: ActionDispatchAdapter): Action2 =
        when (action) {
            is Message -> {
                clearUserData()
                sdkInstance().resetState()
                // The new text is written only after the old user data has been cleared and the
                // SDK's pending values have been dropped.
                tokenStorage.a.edit()
                    .putString("YANDEXPAY_OAUTH_TOKEN", action.text)
                    .apply()
                action
            }

            is Back -> {
                clearUserData()
                sdkInstance().resetState()
                action
            }

            is Close -> {
                analytics.report(SelectUsersEvent)
                eventSink.post(CompositeCallbacks(Screen.SELECT_USERS))
                action
            }

            is Refresh -> {
                eventSink.post(CompositeCallbacks(Screen.AUTHORIZATION))
                action
            }

            is Retry -> {
                eventSink.finishWith(NoResult)
                analytics.report(FlowClosedEvent)
                action
            }

            is Dismiss -> {
                sdkInstance().resetState()
                // Hands the queue a one-element list holding a reset command through replace,
                // instead of posting it like the other branches do.
                eventSink.replace(listOf(NavCommandReset()))
                action
            }

            is Title -> {
                chain.proceed(state, action)
            }

            else -> chain.proceed(state, action)
        }

    private fun clearUserData() {
        tokenStorage.b()
        userStore.clear()
        // The four profile keys are removed in a single edit batch and applied together.
        preferences.prefs.edit()
            .remove("YANDEXPAY_USER_NAME")
            .remove("YANDEX_UID")
            .remove("YANDEXPAY_LODPI_URL")
            .remove("YANDEXPAY_HIDPI_URL")
            .apply()
        // runCatching swallows any exception from the deletion, and a null cache file skips the
        // delete, so a failure here does not stop the clear. The last step hands null to the SDK
        // instance's live data.
        runCatching { fileCache.cacheFile()?.delete() }
        (sdkInstance().liveData as F_2<Any?>).l(null)
    }

    // Drops the pending values held by the SDK configuration.
    private fun PaymentState.resetState() {
        val config = sdkConfig()
        config.pendingRequest = null
        config.pendingResult = null
    }

    /**
     * Throws IllegalStateException when PaymentState.instance is null. Message and Back reach this
     * at the end of clearUserData, after storage has already been wiped, so they fail part-way
     * through. Close, Refresh and Retry never call it.
     */
    private fun sdkInstance() = PaymentState.instance ?: throw IllegalStateException("Yandex Pay must be initialized before use.")
}
