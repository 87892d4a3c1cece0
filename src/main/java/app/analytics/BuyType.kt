package app.analytics

/** The pay button a purchase started from; [label] is the value sent under "тип_оплаты". */
enum class BuyType(@JvmField val label: String) {
    SBERPAY("sberpay"),
    TINKOFFPAY("tinkoffpay"),
}
