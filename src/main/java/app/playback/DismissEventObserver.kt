/*
 * Acts as a suspend handler for DismissEvent that finishes the fragment's activity, and does
 * nothing once the fragment has no activity.
 */
package app.playback

import app.player.state.DismissEvent
import downloaded.DownloadedPlayerFragment

class DismissEventObserver(
    private val fragment: DownloadedPlayerFragment,
) : suspend (DismissEvent) -> Unit {

    override suspend fun invoke(value: DismissEvent) {
        when (value) {
            DismissEvent -> fragment.activity?.finish()
        }
    }
}
