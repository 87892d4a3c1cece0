/*
 * Starts playback of one episode by building a URI from the release, clamping the start position,
 * setting DRM data on the presenter's player and handing off to setupVideoPlayer.
 */
package app.playback2

import android.net.Uri
import app.model.EkInfo
import app.model.Episode
import app.model.Release
import app.playback.setupVideoPlayer

class PlaybackStarter(
    private val playbackController: PlayerPresenter,
    private val source: Release,
    private val episode: Episode,
    private val startPosition: Int,
    private val autoPlay: Boolean,
    private val show: EkInfo,
    private val requestId: Int,
) {

    fun start() {
        // Nothing happens when the presenter has no player.
        val player = playbackController.player ?: return
        val uri = Uri.parse(source.copy(posterUrl = episode.posterUrl).contentUrl)
        // Clamped to at most duration minus 5 and never below 0: start 600 with duration 300 gives
        // 295, and duration 3 gives 0.
        val playAt = startPosition.coerceAtMost(episode.duration - 5).coerceAtLeast(0)
        player.drmExtra = source.drmExtra
        // Title "X" with request id 7 gives "X_7".
        val messageKey = "${show.title}_$requestId"
        setupVideoPlayer(
            player,
            uri,
            playAt,
            autoPlay,
            source.smartTvUrl,
            messageKey
        )
    }

}
