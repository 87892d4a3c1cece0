package app.payment

import app.billing.BillingStatus
import app.billing.StoreType
import app.model.Card2
import app.model.Goods
import app.util.ListBuilderUtil
import cardpay.CancelableState
import cardpay.CloseScreen
import info.zalvirex.btv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import payment.screen.Error
import payment.screen.LoadingEffect

/**
 * Pays [goods] with a saved [card]: [PaymentCreator] with no token creates the order and pays it
 * with the card's id as a recurrent payment (then the 3-DS page or polling, as for a new card).
 */
class CardPurchaseProcessor(
    private val viewModel: PurchaseViewModel,
    private val goods: Goods,
    private val card: Card2,
    private val storeType: StoreType
) {
    suspend fun run() {
        viewModel.mutableState.emit(LoadingEffect)
        viewModel.mutableEffects.emit(CancelableState(false))
        try {
            withContext(Dispatchers.IO) {
                PaymentCreator(goods, null, card, viewModel, storeType, card.isTest).create()
            }
        } catch (e: Throwable) {
            // A failed order shows the purchase error for 2 seconds, then closes the screen with it.
            viewModel.mutableState.emit(Error(ListBuilderUtil.getString(R.string.error_buy, "getString(...)")))
            delay(2000L)
            viewModel.mutableEffects.emit(CloseScreen(BillingStatus.ERROR, e))
        }
    }
}
