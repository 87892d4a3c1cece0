/*
 * A no-op middleware stage that passes every action, unchanged and with the current state,
 * straight to the next stage of the chain.
 */
package app.payment3

import app.cardbinding.ActionDispatchAdapter
import app.store.Middleware
import app.store.MiddlewareChain
import app.ui.effect.Action2
import sdk.PaymentState

class PassThroughMiddleware : Middleware {
    override fun process(state: PaymentState, action: Action2, chain: MiddlewareChain, dispatcher: ActionDispatchAdapter): Action2 =
        chain.proceed(state, action)
}
