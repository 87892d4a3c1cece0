/*
 * Logs content card clicks as named events and sends URL-related errors as exceptions through
 * EventLogger. Each click method passes one string as the value: an episode title, a season number
 * or the item title.
 */
package app.analytics

import app.analytics.core.EventLogger
import app.model.EkInfo
import app.model.Episode

object PlayerErrorReporter : EventLogger() {

    /**
     * Wraps the throwable in AnalyticsException, keeping its message and cause, and sends it with
     * the URL.
     */
    fun reportError(url: String, throwable: Throwable) {
        sendException(
            AnalyticsException(throwable.message, throwable),
            ImageUrlParams(url, null)
        )
    }

    // The content card's clicks, in the "ЕК_<what>_Нажал" form of its other events.
    fun episodeClicked(ekInfo: EkInfo, episode: Episode?) = log("ЕК_Серия_Нажал", episode?.title)
    fun seasonClicked(ekInfo: EkInfo, number: Int) = log("ЕК_Сезон_Нажал", number.toString())
    fun trailerClicked(ekInfo: EkInfo) = log("ЕК_Трейлер_Нажал", ekInfo.title)
    fun playClicked(ekInfo: EkInfo, episode: Episode) = log("ЕК_Смотреть_Нажал", episode.title)
    fun sendClicked(ekInfo: EkInfo) = log("ЕК_Отправить_Нажал", ekInfo.title)
}
