package app.playback

import app.player.state.DismissEvent

class DismissEventObserver(
    private val fragment: PlayerFragment,
) : suspend (DismissEvent) -> Unit {

    override suspend fun invoke(value: DismissEvent) {
        when (value) {
            // If the fragment is not attached, activity is null and nothing finishes.
            DismissEvent -> fragment.activity?.finish()
        }
    }
}
