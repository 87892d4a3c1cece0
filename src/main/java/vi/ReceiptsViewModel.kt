/*
 * Holds the receipts screen state and relays purchase requests into receipt-open events. Each
 * resume reloads the transaction history off the main thread and publishes ReceiptsEmpty or
 * ItemsData; the state starts as ReceiptsLoading. start must run before requests on
 * purchaseRequests, such as those from PurchaseCollector, can reach receipts, which
 * ReceiptsFragment collects to open a browser.
 */
package vi

import androidx.lifecycle.viewModelScope
import app.base.ScopedViewModel
import app.download4.ProfileStore
import app.download4.getTransactionHistoryAction
import model.ItemsData
import model.OpenReceiptRequest
import model.PurchaseRequest
import model.ReceiptItem
import model.ReceiptsEmpty
import model.ReceiptsLoading
import model.ReceiptsState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Locale
import io.sentry.android.core.SentryLogcatAdapter

class ReceiptsViewModel(private val billingRepository: ProfileStore) : ScopedViewModel() {

    private val _state = MutableStateFlow<ReceiptsState>(ReceiptsLoading)
    val state = _state as StateFlow<ReceiptsState>

    /**
     * It is public and mutable so callers like PurchaseCollector can emit into it. It has no
     * replay, so an emission is dropped if start's collector isn't running.
     */
    val purchaseRequests = MutableSharedFlow<PurchaseRequest>()

    private val _receipts = MutableSharedFlow<OpenReceiptRequest>()
    /**
     * This flow is also without replay, so an OpenReceiptRequest emitted while the fragment isn't
     * collecting is not delivered.
     */
    val receipts = _receipts as SharedFlow<OpenReceiptRequest>

    override fun start() {
        purchaseRequests.onEach {
            // Requests with a null url produce no event.
            it.url?.let { url -> _receipts.emit(OpenReceiptRequest(url)) }
        }.launchIn(scope)
    }

    override fun resume() {
        super.resume()
        // This runs on every resume, so returning to the screen reloads the history and replaces
        // the state.
        viewModelScope.launch {
            try {
                kotlinx.coroutines.withContext(Dispatchers.Default) {
                    // The pattern gives a two-digit day, the full month name and a four-digit year
                    // in the device locale.
                    val dateFormat = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
                    // The history call runs on IO, nested inside the Default block that does the
                    // mapping.
                    val receiptsList = kotlinx.coroutines.withContext(Dispatchers.IO) {
                        billingRepository.getTransactionHistoryAction()
                    }
                    // A null registeredAt becomes an empty date string, and each price has a
                    // currency sign appended.
                    val items = ArrayList<ReceiptItem>(receiptsList.size)
                    for (transactionHistory in receiptsList) {
                        items.add(
                                ReceiptItem(id = transactionHistory.id,
                                        date = transactionHistory.registeredAt?.let { dateFormat.format(it) } ?: "", description = transactionHistory.description, price = transactionHistory.price + "\u20bd", url = transactionHistory.url
                            )
                                )
                    }
                    // An empty history gives ReceiptsEmpty; otherwise the whole list goes out as
                    // ItemsData.
                    val isEmpty = items.isEmpty()
                    val copyItems = items
                    if (isEmpty) {
                        _state.value = ReceiptsEmpty
                    } else {
                        _state.value = ItemsData(copyItems)
                    }
                }
            } catch (e: Throwable) {
                // Any failure, including one during mapping, is logged and leaves the previous
                // state in place, so a failure on the first load keeps ReceiptsLoading.
                SentryLogcatAdapter.e(tag, "updateItems: error", e)
            }
        }
    }
}
