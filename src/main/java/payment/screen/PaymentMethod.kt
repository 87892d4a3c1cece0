package payment.screen

/**
 * A bank payment method of the card-pay sheet; [deepLinkPath] is the part of the return deep
 * link's path that names it.
 */
enum class PaymentMethod(val deepLinkPath: String) {
    SBERPAY("sberpay"),
    NSPK("nspk"),
    TINKOFFPAY("tinkoffpay"),
}
