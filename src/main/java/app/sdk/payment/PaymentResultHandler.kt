/*
 * Handles a finished result in one of two modes and posts the outcome to context.holder as a
 * PlayerStateMachine built with the context's dispatcher, callback and result. Mode 0 treats the
 * argument as a StringValue and wraps its text in a StringPayload. Any other mode treats it as a
 * PendingHandle and turns it into a failure or a null payload.
 */
package app.sdk.payment

import app.auth.UnauthorizedException
import app.billing.ApiError
import app.lambda.FiltersViewModel
import app.payload.StringPayload
import app.promise.PendingHandle
import app.state.PlayerStateMachine
import app.ui.support.UiHelper
import app.util4.AppHelpers
import app.values.StringValue
import kotlin.jvm.internal.Lambda

internal class PaymentResultHandler(
    private val context: FiltersViewModel,
    private val mode: Int
) : Lambda<Any>(1), (Any) -> Any {
    override fun invoke(param: Any): Any {
        when (mode) {
            0 -> {
                val payload = StringPayload((param as StringValue).value)
                context.holder.postRunnable(PlayerStateMachine(payload, context.dispatcher, context.callback, context.result, 4))
            }
            else -> {
                val handle = param as PendingHandle
                // An ApiError with code 5 posts a null payload instead of a failure. An auth error
                // is swapped for a new UnauthorizedException before it is wrapped.
                val json = if (handle is ApiError && handle.code == 5) {
                    null
                } else if (AppHelpers.isAuthError(handle)) {
                    UiHelper.toFailure(UnauthorizedException("Unauthorized"))
                } else {
                    UiHelper.toFailure(handle)
                }
                context.holder.postRunnable(
                    PlayerStateMachine(
                        json,
                        context.dispatcher,
                        context.callback,
                        context.result,
                        4
                    )
                )
            }
        }
        return Unit
    }
}
