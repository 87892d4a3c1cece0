/*
 * Emits the play event when the observed state holds a Preview, and otherwise calls onIdle.
 */
package app.paywall

import androidx.compose.runtime.MutableState
import app.evretix.Preview
import app.evretix.PreviewPlayEvent
import kotlinx.coroutines.CoroutineScope

class PriceEventLambda(
    val source: MutableState<*>,
    val viewModel: PreviewViewModel,
    val onIdle: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(receiver: CoroutineScope) {
        // A null value or any value that is not a Preview takes the idle branch.
        if (source.value is Preview) {
            viewModel.events.emit(PreviewPlayEvent)
        } else {
            onIdle()
        }
    }
}
