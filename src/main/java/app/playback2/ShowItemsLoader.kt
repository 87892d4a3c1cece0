/*
 * Starts downloading one episode of the given season through the presenter's download service,
 * passing the global context and the episode id wrapped in a one-element list.
 */
package app.playback2

import app.bootstrap.AppUtils
import app.model.Episode
import app.ui.util2.UiHelpers

class ShowItemsLoader(
    private val playbackController: PlayerPresenter,
    private val seasonId: Int,
    private val episode: Episode,
) {

    suspend fun load() = playbackController.downloadEpisodeService
        .startDownloads(
            AppUtils.getGlobalContext(),
            seasonId,
            UiHelpers
                .singletonListOf(
                    episode.id
                ),
        )

}
