/*
 * Reattaches the controller as a listener to its player and resumes it, then reloads playback for
 * the selected episode when the controller is marked released.
 */
package app.playback

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ResetPlayerCoroutine(private val controller: PlayerViewModel) {

    suspend fun run() {
        // With no player there is nothing to reset.
        val player = controller.player ?: return

        player.playerController.addListener(controller)
        player.onResume(false, true)

        if (controller.released) {
            val season = controller.selectedSeason
            val episode = controller.selectedEpisode
            withContext(Dispatchers.IO) {
                controller.playbackLoader(season, episode, false)
            }
        }
    }
}
