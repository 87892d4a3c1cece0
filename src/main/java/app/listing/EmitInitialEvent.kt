/*
 * Emits InitialPayment, which makes the fragment finish its hosting activity.
 */
package app.listing

import app.payment2.InitialPayment
import kotlinx.coroutines.CoroutineScope

class EmitInitialEvent(private val viewModel: CheckoutViewModel) {
    suspend operator fun invoke(unit: CoroutineScope) = viewModel.navigationEvents.emit(InitialPayment)
}
