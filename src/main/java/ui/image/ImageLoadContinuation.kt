/*
 * Watches the painter's request state and, for each new ImageRequest, loads it and pushes the
 * resulting state into the painter.
 */
package ui.image

import androidx.compose.runtime.snapshotFlow
import coil.compose.AsyncImagePainter
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.mapLatest

internal class ImageLoadContinuation(private val painter: AsyncImagePainter) {
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun load() = snapshotFlow(painter::n)
        .mapLatest { ImageStateCollector(painter)(it) }
        .collect(PainterStateAdapter(painter))
}
