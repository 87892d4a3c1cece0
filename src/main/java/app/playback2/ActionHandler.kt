/*
 * Routes each EpisodeState action to the matching PlayerPresenter call, so callers drive preload,
 * next-episode, update, index-load and refresh through one suspending entry point.
 */
package app.playback2

import episode.state.EpisodeState

class ActionHandler(
    private val playbackController: PlayerPresenter,
) {

    suspend fun handle(action: EpisodeState) {
        // Update forwards its id and title and LoadEpisode its index; the other cases take no
        // arguments.
        when(action) {
            is EpisodeState.Preload -> playbackController.preloadEpisode()
            is EpisodeState.NextEpisode -> playbackController.loadNextEpisode()
            is EpisodeState.Update -> playbackController.updateEpisodeState(action.episodeId, action.episodeTitle)
            is EpisodeState.LoadEpisode -> playbackController.loadEpisode(action.episodeIndex)
            is EpisodeState.Refresh -> playbackController.loadAndEmit()
        }
    }

}
