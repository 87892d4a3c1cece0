/*
 * Runs one of two middleware behaviours, chosen by a mode fixed at construction. The card-store
 * constructor sets mode 0 and the payment-repository constructor sets mode 1, with source holding
 * the matching dependency. In mode 0 the chosen card is saved or restored while card lists pass
 * through. In mode 1 a Play action starts a validation request whose outcome is handled by
 * PaymentStep objects, and the companion turns a failure into UI actions. Any action that a mode
 * does not handle goes unchanged to the next stage.
 */
package app.payment3

import androidx.lifecycle.F_2
import app.cardbinding.ActionDispatchAdapter
import app.core3.DispatchingAdapter
import app.core3.PaymentRequestBuilder
import app.core4.WrappedDelegate
import app.lambda.PaymentCallback
import app.promise.ChainOps
import app.promise.ResultFunction
import app.store.Middleware
import app.store.MiddlewareChain
import app.ui.effect.Action2
import app.ui.effect.Back
import app.ui.effect.Home
import app.ui.effect.Open
import app.ui.effect.Play
import app.ui.effect.Query
import app.ui.effect.Refresh
import app.ui.effect.SaveCards
import app.ui.effect.SelectedCard
import cards.CardsState
import errors.ApiError
import errors.ConnectionError
import io.sentry.k1_2
import model.ErrorDetails
import model.ErrorInfo
import model.PaymentConfig
import model.UnknownError
import repository.PaymentRepository
import sdk.PaymentState
import sdk.PaymentStep
import validation.EventFactory
import validation.ValidationCommand
import validation.ValidationFlow

/**
 * Mode 0 handles card selection through a [WrappedDelegate],
 * mode 1 runs payment validation through a [PaymentRepository].
 */
class PaymentMiddleware private constructor(private val mode: Int, private val source: Any) : Middleware {

    constructor(cardStore: WrappedDelegate) : this(0, cardStore)

    constructor(paymentRepository: PaymentRepository) : this(1, paymentRepository)

    override fun process(state: PaymentState, action: Action2, chain: MiddlewareChain, dispatcher: ActionDispatchAdapter): Action2 =
        when (mode) {
            0 -> {
                val cardStore = source as WrappedDelegate
                when (action) {
                    is SaveCards -> {
                        val cardsList = action.cards
                        val currentCard = cardStore.saveCurrentCard(cardsList)
                        // Finds the index of the card whose id equals the stored current card. For
                        // example, ids [a, b, c] with current b give 1, while an id not in the
                        // list gives -1, which falls back to 0. The SaveCards action is then
                        // replaced downstream by a SelectedCard carrying that index.
                        val position = cardsList.indexOfFirst { it.id == currentCard }.takeIf { it != -1 } ?: 0
                        chain.proceed(state, SelectedCard(cardsList, position))
                    }

                    is Query -> {
                        val selectedCard = action.text
                        // The card is looked up in the cards state held by the SDK live data. A
                        // missing state, a missing list or an unknown id all yield null, and
                        // persistCard is called with that null too.
                        val cardsState = (state.liveData as F_2<*>).e() as CardsState?
                        val card = cardsState?.cards?.firstOrNull { it.id == selectedCard }
                        cardStore.persistCard(card)
                        chain.proceed(state, action)
                    }

                    else -> chain.proceed(state, action)
                }
            }

            else -> when (action) {
                is Play -> {
                    val onSuccess = PaymentCallback(this, dispatcher, action, 16)
                    val paymentRepository = source as PaymentRepository
                    val payload = action.payload
                    val context = paymentRepository.api.validation.context()
                    val request = PaymentRequestBuilder(payload.amount, payload.merchant, payload.order, payload.methods).build()
                    val command = ValidationCommand(context.config as PaymentConfig, request)
                    val client = context.client as k1_2
                    val span = ValidationFlow.start("validate")
                    // The command runs through the client's dispatching adapter. A recovery step
                    // built from EventFactory is then attached, and the validation span tracks the
                    // recovered result.
                    val execution = (client.b as DispatchingAdapter).execute(command)
                    val tracked = ChainOps.recover(execution, EventFactory(client, 4), null, 5)
                    span.track(tracked)
                    val next = ChainOps.attach(tracked, PaymentStep(context, onSuccess, 0), null, 5)
                    // Both PaymentStep stages share the same context and success callback and are
                    // created with variants 0 and 1. The method returns Play right after wiring
                    // them, without passing it down the chain or waiting for the outcome.
                    ChainOps.attach(next, ResultFunction.EMPTY, PaymentStep(context, onSuccess, 1), 1)
                    action
                }

                else -> chain.proceed(state, action)
            }
        }

    companion object {

        /**
         * Maps a failure to dispatched actions. A ConnectionError dispatches Back, Refresh and
         * Home in that order. An ApiError opens error details built from its response. Any other
         * throwable opens a generic unknown error.
         */
        @JvmStatic
        fun onActionSuccess(error: Throwable, component: ActionDispatchAdapter) {
            when (error) {
                is ConnectionError -> {
                    component.dispatcher.reduce(Back)
                    component.dispatcher.reduce(Refresh)
                    component.dispatcher.reduce(Home)
                }

                is ApiError -> {
                    val errorInfo = ErrorInfo(error.response)
                    val errorDetails = ErrorDetails(errorInfo)
                    component.dispatcher.reduce(Open(errorDetails))
                }

                else -> {
                    val errorInfo = error.localizedMessage
                    val unknownError = UnknownError()
                    component.dispatcher.reduce(Open(unknownError))
                }
            }


        }
    }

}
