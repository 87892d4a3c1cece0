/*
 * Coroutine body that emits the play event on the view model's event flow and ignores its scope.
 */
package app.paywall

import app.evretix.PreviewPlayEvent
import kotlinx.coroutines.CoroutineScope

class PlayEventLambda(
    val viewModel: PreviewViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(receiver: CoroutineScope) {
        viewModel.events.emit(PreviewPlayEvent)
    }
}
