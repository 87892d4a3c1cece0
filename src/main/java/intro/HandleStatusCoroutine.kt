/*
 * Forwards the given intro state to the presenter's activate method and suspends until it returns.
 */
package intro

import app.state.IntroState

suspend fun handleStatus(viewModel: IntroPresenter, status: IntroState) {
    viewModel.activate(status)
}
