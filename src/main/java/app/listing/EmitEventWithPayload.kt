/*
 * Emits PayButtonClicked carrying the poster's package metadata, which makes the fragment launch
 * the purchase.
 */
package app.listing

import app.payment2.PayButtonClicked
import app.payment2.PosterData
import kotlinx.coroutines.CoroutineScope

class EmitEventWithPayload(private val viewModel: CheckoutViewModel, private val event: PosterData) {
    suspend operator fun invoke(unit: CoroutineScope) = viewModel.navigationEvents.emit(PayButtonClicked(event.ekPackageMetadata))
}
