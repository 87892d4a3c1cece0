/*
 * Loads the episode at a fixed index through PlayerPresenter.loadEpisode.
 */
package app.playback2

class ItemLoader(
    private val playbackController: PlayerPresenter,
    private val index: Int,
) {

    suspend fun load() = playbackController.loadEpisode(index)

}
