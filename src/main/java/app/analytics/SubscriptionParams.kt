/*
 * Copies a Goods' subscription fields onto an AnalyticsSink and logs a package-screen-open event
 * that carries them. addSubscriptionParams tracks id, name, normalized status, end date, bundle
 * name, a payment platform derived from the matching offer's store, and that offer's button text.
 * screenOpened wraps that call in a suspend sink lambda and passes it, with the event name and
 * source, to the inherited log.
 */
package app.analytics

import app.model.Goods
import offers.Offers
import app.analytics.core.AnalyticsSink
import app.analytics.core.EventLogger
import java.text.SimpleDateFormat
import java.util.Locale

object SubscriptionParams :  EventLogger() {

    @JvmStatic
    fun SubscriptionParams.addSubscriptionParams(sink: AnalyticsSink, goods: Goods?) {

        // A null goods returns at once, so the sink gets none of these fields.
        if (goods == null) {
            return
        }

        sink.track (
            value = goods?.packageId, // ID подписки
            field = "ид_подписки"
        )
        sink.track (
            value = goods?.packageName, // Название подписки
            field = "название_подписки"
        )
        sink.track (
            value = PurchaseStatus.normalizePurchaseStatus(goods.status), // Статус подписки
            field = "статус_подписки"
        )
        // active_date is endedAt formatted as day and two-digit month, or null when endedAt is
        // null.
        val xEnd = goods.endedAt
        sink.track(
            value = xEnd?.let { SimpleDateFormat("d.MM", Locale.getDefault()).format(it) },
            field = "active_date"
        )
        sink.track (
            value = goods.parentName, // Название сборки
            field = "in_bundle"
        )

        var magic = Offers.findOfferForType(goods)?.storeName

        // Both app_gallery and play_store map to android, apple_store maps to apple, and any other
        // store name or a missing offer maps to наш биллинг.
        val result = when (magic) {
            "app_gallery" -> {"android"}
            "play_store" -> {"android"}
            "apple_store" -> {"apple"}
            else -> {"наш биллинг"}
        }
        sink.track (
            value = result,
            field = "pay_type"
        )
        sink.track (
            value =  Offers.findOfferForType(goods)?.payText, // Текст на кнопке
            field = "button_text"
        )

    }

    // A package screen opened from [source], with the subscription's fields.
    fun screenOpened(source: String, goods: Goods) {
        val params: suspend AnalyticsSink.() -> Unit = { addSubscriptionParams(this, goods) }
        log("Подписка_Экран_Открыл", source, params)
    }
}
