/*
 * Turns card details into the payment token string for the chosen store and reports whether a
 * known test card was used. For YooKassa it sends the card to a tokenize API call and returns the
 * JSON string it gets back. For CloudPayments it builds a cryptogram locally with the
 * CloudPayments SDK. Any other store type throws.
 */
package app.payment

import app.billing.CloudPayments
import app.billing.StoreType
import app.billing.YooKassa
import app.model.Goods
import app.model.YandexPay
import app.model.YandexPayBankCard
import app.model.YandexPayRecipient
import offers.Offers as SubscriptionUi
import api.yandexTokenizeCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.cloudpayments.sdk.card.Card
import java.util.UUID

suspend fun buildCryptogram(
    storeType: StoreType,
    cardNumber: String,
    goods: Goods,
    cardExpiry: String,
    viewModel: PurchaseViewModel,
    cvv: String,
    merchantId: String
): Pair<String, Boolean> {
    if (storeType == YooKassa.YOO_KASSA) {
        // Sandbox card numbers are sent to the test store
        val TEST_CARDS = listOf(
            "5555555555554444",
            "5555555555554477",
            "5555555555554592"
        )
        val isTestCard = TEST_CARDS.contains(cardNumber)
        val tariff = SubscriptionUi.findOfferForType(goods)
        // Test cards are routed to the offer's testStoreId and all others to its storeId.
        val recipient = if (isTestCard) (tariff?.testStoreId ?: "") else (tariff?.storeId ?: "")
        val YEAR_PREFIX = "20"
        val expiryCard = YEAR_PREFIX + cardExpiry
        val bankCard = YandexPayBankCard(cardNumber, cvv, merchantId, expiryCard)
        // This local shadows the merchantId parameter, which was already passed to the bank card
        // on the line above.
        val merchantId = YandexPayRecipient(recipient)
        // The \W regex strips the hyphens from the 36-character UUID, leaving 32 characters, of
        // which the first 28 are kept; tmxSessionId is then recipient, an underscore and those 28
        // characters.
        val merchantSession = UUID.randomUUID().toString()
            .replace("""\W""".toRegex(), "")
            .substring(0, 28)
        val tmxSessionId = "${recipient}_${merchantSession}"
        val uri = YandexPay(bankCard, merchantId, tmxSessionId)
        val repositoryGson = viewModel.cardRepository.api
        val yPayJson = withContext(Dispatchers.IO) {
            // A null response fails the !! with a NullPointerException, which cardPurchaseFlow
            // catches.
            yandexTokenizeCall(repositoryGson, uri)!!
        }
        return Pair(yPayJson, isTestCard)
    } else if (storeType == CloudPayments.CLOUD_PAYMENTS) {
        val tariff = SubscriptionUi.findOfferForType(goods)
        val isTestCard = "4111111111111111" == cardNumber
        val recipient = if (isTestCard) (tariff?.testStoreId ?: "") else (tariff?.storeId ?: "")
        val input = merchantId + "/" + cardExpiry
        val crypt = Card.cardCryptogram(cardNumber, input, cvv, recipient)!!
        return Pair(crypt, isTestCard)
    } else {
        throw IllegalArgumentException(
            "wrong storeType: ${SubscriptionUi.findOfferForType(goods)?.storeName}"
        )
    }
}
