package app.subscription

import account.MediaHelper
import android.content.Context
import app.model.DownloadedEkInfo
import app.model.DownloadedEpisode
import app.model.DownloadedSeason
import info.zalvirex.btv.R

/** Names of a downloaded title's episodes, as MediaHelper names a title's episodes online. */
object DownloadFileNames {
    /** The downloaded episode [episodeId]: among the loose episodes (films), else in a season. */
    fun findEpisode(ekInfo: DownloadedEkInfo, episodeId: Int): DownloadedEpisode? =
        ekInfo.episodes.filterIsInstance<DownloadedEpisode>().find { it.id == episodeId }
            ?: findSeason(ekInfo, episodeId)?.episodes?.filterIsInstance<DownloadedEpisode>()?.find { it.id == episodeId }

    private fun findSeason(ekInfo: DownloadedEkInfo, episodeId: Int): DownloadedSeason? =
        ekInfo.seasons.filterIsInstance<DownloadedSeason>().find { s -> s.episodes.any { (it as? DownloadedEpisode)?.id == episodeId } }

    /** "Season N. " (when a season holds it) and the episode's label; empty when the episode has the title's name. */
    fun buildTitle(ekInfo: DownloadedEkInfo, context: Context, episodeId: Int): String {
        val ep = findEpisode(ekInfo, episodeId) ?: return ""
        if (ep.title == ekInfo.title) return ""
        val season = findSeason(ekInfo, episodeId)?.let { context.getString(R.string.season, it.number) + ". " } ?: ""
        return season + MediaHelper.buildEpisodeLabel(context, ep.orderNumber, ep.title)
    }
}
