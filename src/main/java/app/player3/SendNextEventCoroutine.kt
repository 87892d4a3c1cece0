/*
 * Handles a next action by emitting Idle into the presenter's contentEvents.
 */
package app.player3

import app.player3.state.PlayerState

internal suspend fun sendNextEventCoroutine(viewModel: VideoPlayerPresenter) {

    viewModel.contentEvents.emit(PlayerState.Idle)
}
