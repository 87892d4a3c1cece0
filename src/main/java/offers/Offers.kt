package offers

import app.model.Goods
import app.model.Tariff

object Offers {
    /** The tariff that the goods' type is sold by: the subscription, or the rent or sale. */
    fun findOfferForType(goods: Goods): Tariff? = when (goods.goodType) {
        "SUBSCRIPTION" -> goods.tariffs.find { it.type == "SUBSCRIPTION" }
        "RENT", "SALE" -> goods.tariffs.firstOrNull { it.type == "RENT" || it.type == "SALE" }
        else -> null
    }
}
