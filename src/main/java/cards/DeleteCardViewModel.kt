package cards

import androidx.lifecycle.viewModelScope
import api.DeleteCardCall
import app.billing.BillingStatus
import app.download4.ProfileStore
import app.model.Card2
import cardpay.BaseViewModel
import cardpay.CancelableState
import cardpay.CloseScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Deletes the card in ARG_CARD (POST v1/cards/delete) and closes the sheet with OK, or ERROR and
 * the failure.
 */
class DeleteCardViewModel(private val billingRepository: ProfileStore) : BaseViewModel() {

    override fun create() {
        @Suppress("DEPRECATION")
        val card = arguments?.getParcelable<Card2>("ARG_CARD") ?: return
        viewModelScope.launch {
            mutableEffects.emit(CancelableState(false))
            try {
                withContext(Dispatchers.IO) { DeleteCardCall(billingRepository.api, card.purchaseId.toString())() }
                mutableEffects.emit(CloseScreen(BillingStatus.OK))
            } catch (e: Throwable) {
                mutableEffects.emit(CloseScreen(BillingStatus.ERROR, e))
            }
        }
    }
}
