/*
 * Handles card-binding screen actions by reporting analytics events and posting navigation
 * commands to a command queue. Visible, OpenLink and Toggles are consumed here and returned as is.
 * Next, Clear and TrailerEpisode are reported and then forwarded. Enabled also starts a card load
 * whose listener is given the dispatcher and this middleware.
 */
package app.payment3

import app.cardbinding.ActionDispatchAdapter
import app.navigation.NavCommandAddCard
import app.navigation.NavCommandBack
import app.navigation.NavCommandOpenLink
import app.store.Middleware
import app.store.MiddlewareChain
import app.ui.effect.Action2
import app.ui.effect.Clear
import app.ui.effect.Enabled
import app.ui.effect.Next
import app.ui.effect.OpenLink
import app.ui.effect.TrailerEpisode
import app.ui.effect.Toggles
import app.ui.effect.Visible
import callbacks.ChildNodeListener
import commands.CommandQueueHolder
import metrica.ClearEvent
import metrica.LinkOpenedEvent
import metrica.MetricaEvent
import metrica.MetricaReporter
import metrica.NextEvent
import metrica.TrailerEpisodeEvent
import repository.CardsRepository
import sdk.PaymentState

class CardBindingMiddleware(
    private val analytics: MetricaReporter,
    private val view: CommandQueueHolder,
    private val cardsRepository: CardsRepository,
) : Middleware {

    override fun process(state: PaymentState, action: Action2, chain: MiddlewareChain, dispatcher: ActionDispatchAdapter): Action2 =
        when (action) {
            is Visible -> {
                // The action's value is turned into a string for the event's extra data under
                // "from_cards_list", so a value of 3 is sent as "3".
                val screenParam = action.value.toString()
                val extraData = mapOf("from_cards_list" to screenParam)
                val metrica = MetricaEvent(
                    "card_binding_started",
                    extraData,
                    "\u041f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u0442\u0435\u043b\u044c \u043d\u0430\u0436\u0430\u043b '\u0414\u043e\u0431\u0430\u0432\u0438\u0442\u044c \u043a\u0430\u0440\u0442\u0443'",
                    1,
                )

                analytics.report(metrica)
                // The add-card command is posted only after the event is reported, and Visible is
                // not forwarded down the chain.
                view.post(NavCommandAddCard)

                action
            }

            is OpenLink -> {

                analytics.report(LinkOpenedEvent)

                val result = NavCommandOpenLink().apply { this.uri = action.uri }

                view.post(result)
                action
            }

            is Toggles -> {

                // Nothing happens unless second is true, and then first picks the outcome. For
                // example, first = false with second = true replaces the queued commands with a
                // single back command, while first = true calls resume() on the command holder.
                if (action.second) {

                    if (action.first) view.resume()
                    else view.replace(listOf(NavCommandBack))
                }

                action
            }

            is Next -> {

                analytics.report(NextEvent)

                chain.proceed(state, action)
            }

            is Clear -> {

                analytics.report(ClearEvent)

                chain.proceed(state, action)
            }

            is TrailerEpisode -> {

                analytics.report(TrailerEpisodeEvent)

                chain.proceed(state, action)
            }

            is Enabled -> {

                // The load is only started here, and the chain proceeds at once without waiting
                // for the cards to arrive.
                cardsRepository.load(ChildNodeListener(28, dispatcher, this))

                chain.proceed(state, action)
            }

            else -> chain.proceed(state, action)
        }

}
