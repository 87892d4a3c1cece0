package app.analytics

import app.analytics.core.AnalyticsSink
import app.model.Goods

/** The parameters of the paywall's bought event: the subscription's name. */
class PurchaseBoughtParams(private val goods: Goods) : suspend (AnalyticsSink) -> Unit {
    override suspend fun invoke(sink: AnalyticsSink) {
        sink.addParam(goods.packageName, "название_подписки")
    }
}

/** The parameters of the paywall's cancelled event: the subscription's name. */
class PurchaseCancelParams(private val goods: Goods) : suspend (AnalyticsSink) -> Unit {
    override suspend fun invoke(sink: AnalyticsSink) {
        sink.addParam(goods.packageName, "название_подписки")
    }
}

/** The parameters of the paywall's error event: the subscription's name and the error code. */
class PurchaseErrorParams(private val goods: Goods, private val code: Int?) : suspend (AnalyticsSink) -> Unit {
    override suspend fun invoke(sink: AnalyticsSink) {
        sink.addParam(goods.packageName, "название_подписки")
        sink.add(code, "код_ошибки")
    }
}
