package payment.screen

/**
 * A bank payment method of the card-pay sheet; [deepLinkPath] is the part of the return deep
 * link's path that names it. An order paid by it is created with [paymentType] and
 * [paymentSystem]; [code] is the address the bank app returns to.
 */
enum class PaymentMethod(val deepLinkPath: String, val paymentType: String, val paymentSystem: String, val code: String) {
    SBERPAY("sberpay", "SBERPAY", "sberpay", "tvapp://bankpay/sberpay/finish"),
    NSPK("nspk", "SBP", "nspk", "tvapp://sbp/finish"),
    TINKOFFPAY("tinkoffpay", "TINKOFFPAY", "tinkoffpay", "tvapp://bankpay/tinkoffpay/finish"),
}
