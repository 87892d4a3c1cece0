/*
 * Updates episode state for the presenter's current season and episode numbers.
 */
package app.playback2

class RestartPlaybackStep(private val session: PlayerPresenter) {

    suspend operator fun invoke() {
        session.updateEpisodeState(session.seasonNumber, session.episodeNumber)
    }
}
