package app.playback

import android.net.Uri
import tv.obteza.core.service.player.DefaultVideoPlayer

/**
 * Hands the stream to the player view: kept for the view's own re-prepare on resume, and opened now.
 */
fun setupVideoPlayer(
    player: DefaultVideoPlayer,
    videoUri: Uri,
    seekToPositionSec: Int,
    autoPlay: Boolean,
    smartTvUrl: String?,
    title: String?,
) {
    player.videoUri = videoUri
    player.lastPosition = seekToPositionSec
    player.mediaTitle = title
    player.preparePlayback(videoUri, seekToPositionSec, autoPlay, player.drmExtra, title, player.mediaSubtitle)
}
