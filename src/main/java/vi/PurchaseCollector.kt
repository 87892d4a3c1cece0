package vi

import kotlinx.coroutines.CoroutineScope
import model.PurchaseRequest
import model.ReceiptItem

/** Emits a purchase request for the receipt item's url. */
class PurchaseCollector(
    private val viewModel: ReceiptsViewModel,
    private val state: ReceiptItem) : suspend (CoroutineScope) -> Unit {
    /**
     * purchaseRequests has no buffer, so this suspends until every current collector takes the
     * request.
     */
    override suspend operator fun invoke(
        scope: CoroutineScope
    ) = viewModel.purchaseRequests.emit(PurchaseRequest(state.url))
}
