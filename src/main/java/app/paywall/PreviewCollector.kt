/*
 * Starts collecting a shared flow in the receiving scope and hands every value to the collector.
 */
package app.paywall

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PreviewCollector<T>(
    val flow: MutableSharedFlow<T>,
    val collector: (T) -> Unit,
    val context: CoroutineContext
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(receiver: CoroutineScope) {
        // onEach sits before flowOn, so the collector runs on the given context; launchIn returns
        // at once and the job lives as long as the receiver scope.
        flow
            .onEach(collector)
            .flowOn(context)
            .launchIn(receiver)
    }
}
