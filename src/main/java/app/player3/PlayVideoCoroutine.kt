/*
 * When the presenter holds a player, sets it to autoplay the release's content URI from the start.
 * It titles the playback with the episode id and start second; with no player nothing happens.
 */
package app.player3

import android.net.Uri
import app.model.EkInfo
import app.model.Episode
import app.model.Release
import app.playback.setupVideoPlayer

suspend fun playVideoCoroutine(
    viewModel: VideoPlayerPresenter,
    release: Release,
    episode: Episode,
    ekInfo: EkInfo,
    fromSec: Int,
) {

    viewModel.player?.also { it ->
        val posterUrl = episode.ekPosterUrl
        // For episode id 12 and fromSec 90 the title is 12_90.
        val playTitle = "${episode.id}_${fromSec}"
        val contentUrl = Uri.parse(release.contentUrl)
        setupVideoPlayer(
            player = it,
            videoUri = contentUrl,
            seekToPositionSec = 0,
            autoPlay = true,
            smartTvUrl = release.smartTvUrl,
            title = playTitle,
        )
    }
}
