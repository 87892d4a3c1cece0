/*
 * Copies the card fields, shop id and session id from a YandexPay model into the REST request. It
 * sends the request to the tokenize endpoint and returns the payment token from the result. Unlike
 * the other calls here, it makes no isSuccess check: the token is read straight from
 * response.result and may be null.
 */
package api

import app.model.YandexPay
import tv.obteza.data.models.rest.YandexPayBankCardRest
import tv.obteza.data.models.rest.YandexPayRecipientRest
import tv.obteza.data.models.rest.YandexPayRest

suspend fun yandexTokenizeCall(
    repository: PaymentRepository,
    paymentData: YandexPay
): String? {
    // cardholder is always sent empty; only pan, csc and expiry come from paymentData.
    val bankCardRest = YandexPayBankCardRest(
        cardholder = "",
        pan = paymentData.bankCard.pan,
        csc = paymentData.bankCard.csc,
        expiryMonth = paymentData.bankCard.expiryMonth,
        expiryYear = paymentData.bankCard.expiryYear
    )
    
    val recipientRest = YandexPayRecipientRest(
        shopId = paymentData.recipient.shopId
    )
    
    val paymentRequest = YandexPayRest(
        bankCard = bankCardRest,
        recipient = recipientRest,
        tmxSessionId = paymentData.tmxSessionId
    )
    
    // Any failure handling rests with yandexKassaTokenize itself, because nothing after this call
    // inspects an error state.
    val response = repository.yandexService.yandexKassaTokenize(paymentRequest)
    return response.result.paymentToken
}
