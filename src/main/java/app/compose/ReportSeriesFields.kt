package app.compose

import account.MediaHelper
import app.analytics.core.AnalyticsSink
import app.model.EkInfo
import app.model.Episode

/**
 * Writes the episode's series fields into an analytics event, as the hub's reportSeriesFields does: nothing
 * without an episode, and the season's number only when the episode's season is found.
 */
fun reportSeriesFields(target: AnalyticsSink, info: EkInfo, episode: Episode?) {
    episode?.let {
        target.add(it.orderNumber, "номер_серии")
        MediaHelper.findSeasonByEpisodeId(info, it.id)?.let { season -> target.add(season.number, "номер_сезона") }
        target.add(it.isFree, "бесплатный_эпизод")
    }
}
