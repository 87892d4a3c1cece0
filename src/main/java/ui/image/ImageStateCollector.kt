/*
 * Runs one ImageRequest through the painter's loader and turns the outcome into an
 * AsyncImagePainter.State. It first copies the request and routes start callbacks to the painter.
 * Size, scale and precision are filled in only when the request left them undefined or not exact.
 * Options set explicitly on the request are therefore kept.
 */
package ui.image

import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImagePainter
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.request.target
import coil.size.Precision
import coil.size.Scale
import coil.size.SizeResolver

internal class ImageStateCollector(private val painter: AsyncImagePainter) {
    suspend operator fun invoke(request: ImageRequest): AsyncImagePainter.State {
        val imageLoader = painter.t.value
        val requestBuilder = request.newBuilder().apply {
            target(onStart = { painter.onStart(it) })
            if (request.defined.sizeResolver == null) {
                // With no size resolver defined on the request, the size is resolved lazily from
                // the painter at load time.
                size(SizeResolver { painter.resolveSize() })
            }
            if (request.defined.scale == null) {
                val contentScale = painter.o
                // Fit or Inside maps to Scale.FIT. Any other content scale, such as Crop or
                // FillBounds, maps to Scale.FILL.
                scale(
                    if (contentScale == ContentScale.Fit || contentScale == ContentScale.Inside) {
                        Scale.FIT
                    } else {
                        Scale.FILL
                    },
                )
            }
            // Any precision other than EXACT, including an unset one, becomes INEXACT. An explicit
            // EXACT is kept.
            if (request.defined.precision != Precision.EXACT) {
                precision(Precision.INEXACT)
            }
        }
        // The when covers only SuccessResult and ErrorResult. The error state's painter is null
        // when the error result carries no drawable.
        return when (val result = imageLoader.execute(requestBuilder.build())) {
            is SuccessResult -> AsyncImagePainter.State.Success(
                painter = painter.j(result.drawable),
                result = result,
            )
            is ErrorResult -> AsyncImagePainter.State.Error(
                painter = result.drawable?.let { painter.j(it) },
                result = result,
            )
        }
    }
}
