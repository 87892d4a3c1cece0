package app.analytics

import app.analytics.core.EventLogger
import app.model.EkInfo

/** The content card's buy click. */
object SaleHelper : EventLogger() {
    fun buyClicked(ekInfo: EkInfo) = log("ЕК_Купить_Нажал", ekInfo.title)
}
