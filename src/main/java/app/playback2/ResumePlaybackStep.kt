/*
 * Reattaches the presenter to its player and resumes playback, sending player errors to the view.
 */
package app.playback2

class ResumePlaybackStep(private val session: PlayerPresenter) {

    suspend operator fun invoke() {
        // Does nothing when no player is attached.
        val p = session.player ?: return
        p.setOnError { e ->
            session.ui { view -> view.onError(e) }
        }
        p.playerController.addListener(session)
        p.onResume2(autoResume = false, isPlayInstant = true)
        // When the destroyed flag is set after resuming, episode state is updated with
        // retryEpisode false.
        if (session.destroyed) {
            session.updateEpisodeState(
                session.seasonNumber, session.episodeNumber,
                retryEpisode = false
            )
        }
    }
}
