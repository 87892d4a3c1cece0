package app.analytics.player

import app.analytics.core.AnalyticsSink
import app.analytics.core.EventLogger
import app.model.EkInfo
import app.model.Episode

/** The player's watch events (absent in the shrunk build): the event's parameters are written by its block. */
object PlayerAnalytics : EventLogger() {
    fun logEvent(name: String, block: suspend AnalyticsSink.() -> Unit) = log(name, block = block)
}

/** The watched title, and where and for how long it was watched (the keys of PositionAfterEndLogger). */
fun AnalyticsSink.playbackParams(ekInfo: EkInfo, episode: Episode, position: Int, durationSeconds: Int) {
    add(ekInfo.title, "название_ек")
    add(position, "позиция_после_завершения")
    add(durationSeconds, "время_просмотра")
}
