/*
 * Routes each preview event to the view model. Play stops the loop and then awaits the next step,
 * load calls load, and pause calls pause.
 */
package app.paywall

import app.evretix.PreviewEvent
import app.evretix.PreviewLoadEvent
import app.evretix.PreviewPauseEvent
import app.evretix.PreviewPlayEvent

class PreviewEventHandler(
    val viewModel: PreviewViewModel
) : suspend (PreviewEvent) -> Unit {

    override suspend fun invoke(value: PreviewEvent) {
        when (value) {
            PreviewPlayEvent -> {
                viewModel.stopLoop()
                viewModel.awaitNextStep()
            }
            PreviewLoadEvent -> {
                viewModel.load()
            }
            PreviewPauseEvent -> {
                viewModel.pause()
            }
        }
    }
}
