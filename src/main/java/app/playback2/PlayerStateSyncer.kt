/*
 * Syncing just asks the presenter to load the next episode.
 */
package app.playback2

class PlayerStateSyncer(
    private val playbackController: PlayerPresenter,
) {

    suspend fun sync() {
        playbackController.loadNextEpisode()
    }

}
