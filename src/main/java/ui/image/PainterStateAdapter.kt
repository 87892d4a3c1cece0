/*
 * Final collector of the load flow: hands each produced state to the painter's updateState, in
 * emission order.
 */
package ui.image

import coil.compose.AsyncImagePainter
import kotlinx.coroutines.flow.FlowCollector

internal class PainterStateAdapter(private val painter: AsyncImagePainter) : FlowCollector<AsyncImagePainter.State> {
    override suspend fun emit(value: AsyncImagePainter.State) = painter.updateState(value)
}
