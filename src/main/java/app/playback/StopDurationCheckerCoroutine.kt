/*
 * When the player stops, stores the current position on the downloaded release, loads the season's
 * package info and logs a close event with the episode name and duration. An error at any step
 * ends the run and is only logged.
 */
package app.playback

import app.analytics.Analytics
import account.MediaHelper
import app.analytics.AnalyticsEvent
import app.errors.NotFoundException
import app.model.EkInfo
import app.util3.CommonUtils
import io.sentry.android.core.SentryLogcatAdapter

class StopDurationCheckerCoroutine(private val controller: PlayerViewModel) {

    suspend fun run() {
        try {
            val season = controller.selectedSeason
            val episode = controller.selectedEpisode

            // The save is skipped when there is no player, no player controller, or no downloaded
            // release for the episode.
            controller.player?.playerController?.let { CommonUtils.fetchWithDispatcher(it) }?.let { position ->
                val release = controller.releaseRepository.getDownloadedRelease(episode)
                if (release != null) {
                    controller.releaseRepository.save(release.copy(position = position))
                }
            }

            val source = controller.contentRepository

            // A package that is not stored yet is fetched first, then loaded again
            val pkg: EkInfo? = try {
                source.loadPage(season)
            } catch (nf: NotFoundException) {
                source.fetchAndStore(season)
                source.loadPage(season)
            }
            // A null package fails here and is caught below, so no event is logged.
            val currentEpisodeName = MediaHelper.findEpisodeById(pkg!!, episode)
            // Read again after the loading work, and stays null without a player.
            val duration = controller.player?.playerController?.let {
                CommonUtils.fetchWithDispatcher(it)
            }

            Analytics.logEvent("Загрузки_Воспроизведение_Закрыл",
                params = AnalyticsEvent(duration, timestamp = null, pkg = pkg, currentEpisodeName = currentEpisodeName)
            )
        } catch (t: Throwable) {
            SentryLogcatAdapter.d(controller.tag, "stopPlayerDurationChecker: error", t)
        }
    }
}
