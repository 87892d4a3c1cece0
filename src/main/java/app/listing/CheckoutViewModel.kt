/*
 * Holds checkout state and event streams. state starts as PaymentIdle, and create() replaces it
 * with PosterData once the metadata is known. navigationEvents carries the pay and close requests
 * from EmitEventWithPayload and EmitInitialEvent, and eventFlow carries the purchase success from
 * LogPurchaseResult, all collected by the fragment.
 */
package app.listing

import androidx.lifecycle.viewModelScope
import app.analytics.ScreenEventOne
import app.analytics.TitleSetCoroutine
import app.base.ScopedViewModel
import core.AppUtils
import app.model.PackageMetadata
import app.payment2.PayButtonResult
import app.payment2.PaymentIdle
import app.payment2.PosterData
import app.pricing.findSubscriptionItem
import app.pricing.readStringSafely
import app.pricing.withFormattedPrice
import app.store.storeTypeFor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CheckoutViewModel : ScopedViewModel() {
    val stateFlow = MutableStateFlow<Any>(PaymentIdle)
    /**
     * state and events are the same mutable flows, not read-only views.
     */
    val state = stateFlow
    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped, and emit
     * suspends until every current collector takes it.
     */
    val navigationEvents = MutableSharedFlow<Any>()
    val eventFlow = MutableSharedFlow<PayButtonResult>()
    val events = eventFlow

    var metadata: PackageMetadata? = null

    override fun create() {
        viewModelScope.launch {
            // Without metadata, create() does nothing: no analytics event, and state stays
            // PaymentIdle.
            val meta = metadata ?: return@launch
            ScreenEventOne.instance.logEvent("Пэйвол_Экран_Открыл", params = TitleSetCoroutine(meta.name, null))

            val localizedMeta = localizeMetadata(meta)

            stateFlow.emit(
                PosterData(
                    posterUrl = if (meta.posterUrl.isBlank()) meta.payWallUrl else meta.posterUrl,
                    ekPackageMetadata = localizedMeta,
                    payButtonText = localizedMeta.releaseInfo.findSubscriptionItem()?.payText.orEmpty()
                )
            )
        }
    }

    /**
     * Keeps the metadata unchanged when the product id is blank or no price string is found;
     * otherwise copies it with the price formatted into releaseInfo.
     */
    private suspend fun localizeMetadata(metadata: PackageMetadata): PackageMetadata {
        val storeProductId = metadata.releaseInfo.findSubscriptionItem()?.storeProductId.orEmpty()
        if (storeProductId.isBlank()) return metadata

        val price = AppUtils.getAppContext().readStringSafely(
            storeProductId,
            storeTypeFor(metadata.releaseInfo.findSubscriptionItem()?.storeName)
        )

        return if (price.isBlank()) metadata
        else metadata.copy(releaseInfo = metadata.releaseInfo.withFormattedPrice(price))
    }
}
