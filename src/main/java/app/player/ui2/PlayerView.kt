package app.player.ui2

import player2.MediaPlayer

import scale.ImageScale

/**
 * A video view's surface: its player, its scale mode and its error callback.
 */
interface PlayerView {
    val playerController: MediaPlayer

    var scaleType: ImageScale

    var onError: (Throwable) -> Unit
}
