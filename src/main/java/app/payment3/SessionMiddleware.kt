/*
 * Runs one of two middleware behaviours depending on which constructor built it, with first and
 * second holding that constructor's two dependencies. Mode 0 rewrites the session tag in a
 * SessionHolder on StartSession and Search and reports the matching analytics event. Mode 1
 * chooses the screen a Reset leads to. Handled actions are returned as is without going down the
 * chain, and all others are forwarded.
 */
package app.payment3

import app.cardbinding.ActionDispatchAdapter
import app.navigation.CompositeCallbacks
import app.navigation.HomeFragment
import app.store.Middleware
import app.store.MiddlewareChain
import app.ui.effect.Action2
import app.ui.effect.Reset
import app.ui.effect.Search
import app.ui.effect.StartSession
import com.google.firebase.messaging.t_2
import commands.CommandQueueHolder
import metrica.MetricaReporter
import metrica.SessionEndedEvent
import metrica.SessionHolder
import metrica.SessionStartedEvent
import payment.ui.Screen
import sdk.PaymentState

/**
 * Mode 0 tracks the session tag, mode 1 routes a reset to the home screen
 * or to authorization depending on whether a token is stored.
 */
class SessionMiddleware private constructor(private val mode: Int, private val first: Any, private val second: Any) : Middleware {

    constructor(analytics: MetricaReporter, sessionHolder: SessionHolder) : this(0, analytics, sessionHolder)

    constructor(eventSink: CommandQueueHolder, tokenStorage: t_2) : this(1, eventSink, tokenStorage)

    override fun process(state: PaymentState, action: Action2, chain: MiddlewareChain, dispatcher: ActionDispatchAdapter): Action2 =
        when (mode) {
            0 -> when (action) {
                is StartSession -> {
                    val sessionHolder = second as SessionHolder
                    val currentTag = sessionHolder.details.sessionId
                    val timestamp = System.currentTimeMillis()
                    val validSymbols = ('a'..'z') + ('A'..'Z') + ('0'..'9')
                    // The tag joins the session id, the current time in milliseconds and 13
                    // characters drawn from the 62 letters and digits, with no separators. For
                    // example, id "s1" at time 42 gives "s142" followed by the 13 random
                    // characters.
                    val randomTag = (1..13)
                        .map { validSymbols.random() }
                        .joinToString(separator = "")

                    sessionHolder.sessionTag = buildString {
                        append(currentTag)
                        append(timestamp)
                        append(randomTag)
                    }

                    (first as MetricaReporter).report(SessionStartedEvent)
                    action
                }

                is Search -> {
                    (first as MetricaReporter).report(SessionEndedEvent)
                    (second as SessionHolder).sessionTag = "out_from_session"
                    action
                }

                else -> chain.proceed(state, action)
            }

            else -> when (action) {
                is Reset -> {
                    val token = (second as t_2).c()
                    val eventSink = first as CommandQueueHolder

                    // A non-null value read from the token storage sends the queue to the home
                    // fragment, and null opens the authorization screen instead.
                    if (token != null) eventSink.post(HomeFragment)
                    else eventSink.post(CompositeCallbacks(Screen.AUTHORIZATION))
                    action
                }

                else -> chain.proceed(state, action)
            }
        }
}
