/*
 * Holds the package screen's state and events. On resume it reloads and publishes package items,
 * and on start it forwards click requests as selection events. Two helpers rewrite each package's
 * price text and map its tariff status to a purchase status. items and itemsState are one flow,
 * and so are events and eventsView.
 */
package app.packages2

import androidx.lifecycle.viewModelScope
import app.base.ScopedViewModel
import core.AppUtils
import app.download4.SessionStore
import app.model.PackageMetadata
import app.packages3.PackageClicked
import app.packages3.PackageItemsState
import app.packages3.PackageSelectedEvent
import app.packages3.PurchaseStatus
import app.pricing.findSubscriptionItem
import app.pricing.readStringSafely
import app.store.storeTypeFor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PackageViewModel(val packageRepository: SessionStore) : ScopedViewModel() {
    val itemsState = MutableStateFlow<PackageItemsState>(PackageItemsState.Initial)
    val items: MutableStateFlow<PackageItemsState> = itemsState

    val requests = MutableSharedFlow<PackageClicked>()
    val events = MutableSharedFlow<PackageSelectedEvent>()
    val eventsView = events

    /**
     * Подтягивает актуальную цену и подставляет её в текст тарифа вместо плейсхолдера {{price}}.
     * Если товар не найден или цена пуста — оставляет пакет как есть.
     */
    suspend fun enrichWithPrice(pkg: PackageMetadata): PackageMetadata {
        val tariff = pkg.releaseInfo.findSubscriptionItem()
        // A missing tariff gives an empty id, which the blank check below treats as no product, so
        // the package is returned untouched.
        val productId = tariff?.storeProductId ?: ""

        if (productId.isBlank()) {
            return pkg
        }

        val googlePrice = AppUtils.getAppContext().readStringSafely(
            productId,
            storeTypeFor(pkg.releaseInfo.findSubscriptionItem()?.storeName)
        )

        // An empty store price also returns the package unchanged, so the {{price}} placeholder
        // stays in its text.
        if (googlePrice.isBlank()) {
            return pkg
        }

        // Подставляем актуальную цену вместо {{price}}
        val product = pkg.releaseInfo.findSubscriptionItem()
        val text = pkg.releaseInfo.paymentText
        // Only text holding {{price}} is rewritten; for example, "Pay {{price}} a month" with
        // store price "199 ₽" becomes "Pay 199 ₽ a month".
        val updatedText = if (text.contains("{{price}}")) {
            text.replace("{{price}}", if (googlePrice.isBlank()) "${product?.price} \u20bd" else googlePrice)
        } else {
            text
        }
        return pkg.copy(
            releaseInfo = pkg.releaseInfo.copy(paymentText = updatedText)
        )
    }

    fun statusOf(pkg: PackageMetadata): PurchaseStatus {
        // Берём статус прямо из тариффа
        val tariffStatus = pkg.releaseInfo.status
        // Order matters: cancelled beats the active flag, and the active flag beats confirmed and
        // suspended, so status "confirmed" with isActive true gives Active.
        return when {
            tariffStatus == "cancelled" -> PurchaseStatus.Cancelled
            pkg.releaseInfo.isActive -> PurchaseStatus.Active
            tariffStatus == "confirmed" -> PurchaseStatus.Confirmed
            tariffStatus == "suspended" -> PurchaseStatus.Suspended
            else -> PurchaseStatus.None
        }
    }

    override fun start() {
        requests.onEach(SendStatusEvent(this)::invoke).launchIn(scope)
    }

    override fun resume() {
        super.resume()
        viewModelScope.launch {
            UpdateItemsCoroutine(this@PackageViewModel)()
        }
    }
}
