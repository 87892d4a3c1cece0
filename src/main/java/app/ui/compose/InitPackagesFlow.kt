package app.ui.compose

import app.model.Goods
import cardpay.CancelableState
import app.ui.compose.state.LoadingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun NestedViewModel.initPackages(
    goods: Goods,
) {
    mutableState.value = LoadingState
    // Cancel is disabled for the whole purchase.
    closeEvents.emit(CancelableState(isCancelable = false))
    withContext(Dispatchers.IO) {
        // The purchase runs on the IO dispatcher.
        purchaseSubscription(goods)
    }
}
