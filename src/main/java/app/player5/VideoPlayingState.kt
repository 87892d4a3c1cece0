/*
 * A player state for a playing video, holding its title, controller and player. It overrides
 * hashCode and toString, while equals stays the data-class default.
 */
package app.player5

import player2.MediaPlayer
import tv.obteza.core.service.player.DefaultVideoPlayer

data class VideoPlayingState(
    val title: String,
    val playerController: MediaPlayer,
    val videoPlayer: DefaultVideoPlayer,
) : PlayerState {
    // Hash and text form include an always-empty subtitle
    override fun hashCode(): Int =
        (title.hashCode() * 961 + playerController.hashCode()) * 31 + videoPlayer.hashCode()

    override fun toString() =
        "Data(title=$title, subtitle=, playerController=$playerController, videoPlayer=$videoPlayer)"
}
