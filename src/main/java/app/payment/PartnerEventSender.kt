package app.payment

import payment.screen.OpenSbpBankApp
import app.model.SbpBank

/**
 * Emits an [OpenSbpBankApp] effect for the SBP-bank deep link via [viewModel].
 *
 * @param contentUrl the deep-link URL
 * @param partner    metadata for the SBP bank app
 */
class PartnerEventSender (private val viewModel: PurchaseViewModel,
                              private val contentUrl: String,
                              private val partner: SbpBank?) {

    /**
     * Only the bank name is forwarded; a null partner sends a null name with the URL.
     */
    suspend fun send() {
            viewModel.navigationFlow.emit(
                OpenSbpBankApp(
                    contentUrl,
                    partner?.bankName
                )
            )
    }
}
