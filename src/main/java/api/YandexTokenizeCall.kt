package api

import app.model.YandexPay
import tv.obteza.data.models.rest.YandexPayBankCardRest
import tv.obteza.data.models.rest.YandexPayRecipientRest
import tv.obteza.data.models.rest.YandexPayRest

suspend fun yandexTokenizeCall(
    repository: PaymentRepository,
    paymentData: YandexPay
): String? {
    // brand is always sent empty; only pan, csc and expiry come from paymentData.
    val bankCardRest = YandexPayBankCardRest(
        brand = "",
        pan = paymentData.bankCard.pan,
        csc = paymentData.bankCard.csc,
        expireMonth = paymentData.bankCard.expiryMonth,
        expireYear = paymentData.bankCard.expiryYear
    )
    
    val recipientRest = YandexPayRecipientRest(
        accountId = paymentData.recipient.id
    )
    
    val paymentRequest = YandexPayRest(
        bankCard = bankCardRest,
        recipient = recipientRest,
        sessionId = paymentData.tmxSessionId
    )
    
    // No isSuccess check is made here, and the returned token may be null.
    val response = repository.yandexService.yandexKassaTokenize(paymentRequest)
    return response.result.paymentToken
}
