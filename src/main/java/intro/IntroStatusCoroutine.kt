/*
 * Loads posters for PROMO and initializes for FREE. Any other state does nothing.
 */
package intro

import app.state.IntroState

suspend fun runIntroStatus(state: IntroState, viewModel: IntroPresenter): Unit = when (state) {
    IntroState.PROMO -> viewModel.loadPosters()
    IntroState.FREE -> viewModel.initialize()
    else -> Unit
}
