package app.playerstate

import player2.MediaPlayer
import tv.obteza.core.service.player.DefaultVideoPlayer

/** The player screen with its stream open: the texts to show and the player objects. */
data class ReadyState(
    val title: String,
    val subtitle: String,
    val playerController: MediaPlayer,
    val videoPlayer: DefaultVideoPlayer,
)
