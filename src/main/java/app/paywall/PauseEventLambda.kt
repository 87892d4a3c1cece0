/*
 * Coroutine body that emits the pause event on the view model's event flow and ignores its scope.
 */
package app.paywall

import app.evretix.PreviewPauseEvent
import kotlinx.coroutines.CoroutineScope

class PauseEventLambda(
    val viewModel: PreviewViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(receiver: CoroutineScope) {
        viewModel.events.emit(PreviewPauseEvent)
    }
}
