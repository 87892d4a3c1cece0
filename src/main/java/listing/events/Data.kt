/*
 * Player item that bundles the display text and a live-stream flag with the media player and its
 * view.
 */
package listing.events

import app.player.ui2.PlayerView
import player2.MediaPlayer

data class Data(
	val title: String,
	val subtitle: String,
	val isLiveStream: Boolean,
	val playerController: MediaPlayer,
	val videoPlayer: PlayerView
) : PlayerItem
