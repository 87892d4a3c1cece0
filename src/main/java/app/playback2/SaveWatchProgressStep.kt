/*
 * Closes the presenter's running watch session. It takes the elapsed time from startTimeMillis and
 * resets the session counters. It then saves the episode's position, may set the rate-app helper's
 * wasPlayed flag, and reports the finish to the content repository and analytics. The save and the
 * report each have their own catch, so a failed save does not stop the report. An outer catch logs
 * anything else, so no error reaches the caller.
 */
package app.playback2

import app.analytics.player.PlayerAnalytics
import app.analytics.player.playbackParams
import app.player.getCurrentPosition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stops the watch duration tracking: stores the episode position and reports the finished watch.
 */
class SaveWatchProgressStep(private val session: PlayerPresenter) {

    suspend operator fun invoke() {
        try {
            // A zero start time means no session is running, so a second call returns at once.
            if (session.startTimeMillis == 0L) return
            val release = session.currentRelease
            val episode = session.currentEpisode

            // Wall-clock length of the session: a start 420000 ms ago gives playedMillis 420000.
            val playedMillis = (System.currentTimeMillis() - session.startTimeMillis).toInt()
            val watchedSeconds = session.watchedSeconds
            // The counters are cleared before any early return below, so a later call finds no
            // running session.
            session.startTimeMillis = 0L
            session.watchedSeconds = 0

            // Without a controller nothing is saved or reported, though the counters were already
            // cleared.
            val controller = session.player?.playerController ?: return
            val currentPosition = controller.getCurrentPosition()

            if (episode != null) {
                try {
                    val contentRepository = session.contentRepository
                    // A position above zero marks the episode watched, while position 0 leaves it
                    // unwatched.
                    val updatedEpisode = episode.copy(
                        isWatched = currentPosition > 0,
                        position = currentPosition
                    )
                    withContext(Dispatchers.IO) {
                        contentRepository.saveEpisode(updatedEpisode)
                    }
                } catch (t: Throwable) {
                    io.sentry.android.core.SentryLogcatAdapter.e(
                        session.tag,
                        "stopPlayerDurationChecker: saveEpisodeSuspend error",
                        t
                    )
                }
            }

            // Only subscribers with an active or suspended subscription who watched longer than 300 seconds
            if (release?.goods?.status in listOf("confirmed", "suspended")) {
                val rateAppManager = session.rateAppHelper
                // This uses integer division, so 300999 ms gives 300, which is not above 300. At
                // least 301 full seconds are needed.
                if (playedMillis / 1000 > 300) {
                    rateAppManager.wasPlayed = true
                }
            }

            if (release == null) return
            // Trailer episodes and a missing episode are neither reported nor logged.
            if (episode?.id == release.trailerEpisode?.id || episode == null) return

            try {
                val contentRepository = session.contentRepository
                val releaseId = release.ekId
                val episodeId = episode.id
                // The duration is read on the main thread, and the report is then sent on IO.
                val totalDuration = withContext(Dispatchers.Main) {
                    controller.getDuration()
                }
                withContext(Dispatchers.IO) {
                    contentRepository.sendEkWatchFinish(
                        releaseId,
                        episodeId,
                        playedMillis,
                        watchedSeconds,
                        currentPosition,
                        totalDuration,
                        episode.watchId
                    )
                }

                val durationSeconds = playedMillis / 1000
                PlayerAnalytics.logEvent(
                    "\u041f\u043b\u0435\u0435\u0440_\u0412\u043e\u0441\u043f\u0440\u043e\u0438\u0437\u0432\u0435\u0434\u0435\u043d\u0438\u0435_\u0417\u0430\u043a\u0440\u044b\u043b"
                ) {
                    playbackParams(release, episode, currentPosition, durationSeconds)
                }

                // Only releases of type Film notify the local notification helper.
                if (release.type == "Film") {
                    val filmTracker = session.localNotificationHelper
                    val filmId = release.ekId
                    val filmEpisodeId = episode.id
                    withContext(Dispatchers.Main) {
                        filmTracker.onFilmClosed(filmId, filmEpisodeId)
                    }
                }
            } catch (t: Throwable) {
                io.sentry.android.core.SentryLogcatAdapter.e(
                    session.tag,
                    "stopPlayerDurationChecker: sendEkWatchFinishSuspend error",
                    t
                )
            }
        } catch (t: Throwable) {
            io.sentry.android.core.SentryLogcatAdapter.e(session.tag, "stopPlayerDurationChecker error", t)
        }
    }
}
