package app.compose

import app.analytics.core.AnalyticsSink
import app.model.EkInfo

/** Writes the content item's product fields into an analytics event, as the hub's reportProduct does for its item. */
suspend fun reportProduct(sink: AnalyticsSink, ekInfo: EkInfo) {
    sink.add(ekInfo.title, "название_ек")
    sink.add(ekInfo.trailerEpisode != null, "наличие_трейлера")
    sink.add(!ekInfo.goods.isFree, "статус_платности")
    sink.add(ekInfo.goods.isBought, "статус_покупки")
    sink.add(ekInfo.type, "тип_ек")
}
