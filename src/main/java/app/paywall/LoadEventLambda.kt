/*
 * Coroutine body that emits the load event on the view model's event flow and ignores its scope.
 */
package app.paywall

import app.evretix.PreviewLoadEvent
import kotlinx.coroutines.CoroutineScope

class LoadEventLambda(
    val viewModel: PreviewViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(receiver: CoroutineScope) {
        viewModel.events.emit(PreviewLoadEvent)
    }
}
