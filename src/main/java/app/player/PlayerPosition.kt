package app.player

import player2.MediaPlayer

/** The player's position in whole seconds (MediaPlayer counts milliseconds), as an episode's progress is stored. */
fun MediaPlayer.getCurrentPosition(): Int = position / 1000
