/*
 * Reacts to an Idle state by emitting Close on the presenter's errorChannel.
 */
package app.player3

import app.player3.state.PlayerEvent
import app.player3.state.PlayerState

internal suspend fun handleEventCoroutine(
    event: PlayerState,
    viewModel: VideoPlayerPresenter
) {
    when (event) {
        PlayerState.Idle -> {
            viewModel.errorChannel.emit(PlayerEvent.Close)
        }
    }
}
