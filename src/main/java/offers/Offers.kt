package offers

import app.model.Goods
import app.model.Tariff
import app.model.Tariff.Companion.withPayText

object Offers {
    /** The tariff that the goods' type is sold by: the subscription, or the rent or sale. */
    fun findOfferForType(goods: Goods): Tariff? = when (goods.goodType) {
        "SUBSCRIPTION" -> goods.tariffs.find { it.type == "SUBSCRIPTION" }
        "RENT", "SALE" -> goods.tariffs.firstOrNull { it.type == "RENT" || it.type == "SALE" }
        else -> null
    }

    fun findSubscriptionTariff(goods: Goods): Tariff? {
        return goods.tariffs.find { it.type == "SUBSCRIPTION" }
    }

    fun withSubscriptionPrice(goods: Goods, price: String): Goods {
        val subscriptionTariff = findSubscriptionTariff(goods)
        val payText = subscriptionTariff?.payText
        // The placeholder is replaced only when present. A blank price falls back to the tariff's
        // own price; for example, "{{price}}/month" with "" and price 299 gives "299 ₽/month".
        var payText1 = if (subscriptionTariff != null && payText != null && payText.contains("{{price}}", false)) {
            payText.replace(
                "{{price}}",
                if (!price.isBlank()) price else "${subscriptionTariff.price} ₽"
            )
        } else {
            subscriptionTariff?.payText.orEmpty()
        }

        val updatedTariffs = goods.tariffs.toMutableList()
        val index = updatedTariffs.indexOf(subscriptionTariff)
        if (subscriptionTariff != null) {
            updatedTariffs.removeAt(index)
            // Replaced at the same index so the tariff order stays unchanged.
            updatedTariffs.add(index, subscriptionTariff.withPayText(payText1))
        }
        return goods.copy(tariffs = updatedTariffs.toList())
    }
}
