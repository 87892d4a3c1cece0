package payment.screen

import app.billing.StoreType
import app.model.Goods

/**
 * Выбор способа оплаты
 */
data class SelectCard(
    val goods: Goods,
    val storeType: StoreType,
    val title: String,
    val descriptions: List<String>,
    val cards: List<Any>,
    val payButtonText: String,
    val showSberPay: Boolean,
    val showSbpBanks: Boolean,
    val showSbpButton: Boolean,
    val showTinkoffPay: Boolean,
    val showAddCard: Boolean,
    val sbpBanks: List<Any>,
) : PaymentState
