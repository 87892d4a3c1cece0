package app.analytics

/** How a purchase is paid; [label] is the value the payment events send under "тип_оплаты". */
enum class PaymentType(@JvmField val label: String) {
    CARD("card"),
    SBERPAY("sberpay"),
    TINKOFFPAY("tinkoffpay"),
    SBP("sbp"),
}
