package payment.screen

import app.billing.StoreType
import app.model.Goods

/**
 * Добавление новой карты
 */
data class AddCard(
    val goods: Goods,
    val storeType: StoreType,
    val title: String,
    val descriptions: List<String>,
    val payButtonText: String,
    val number: String? = null,
    val month: String? = null,
    val year: String? = null,
    val code: String? = null,
) : PaymentState
