/*
 * Acts as a Coil AsyncImagePainter error handler. When reportErrors is set, it sends the failed
 * request's data and throwable both to Sentry's logcat adapter and to PlayerErrorReporter.
 */
package app.state

import app.analytics.PlayerErrorReporter
import coil.compose.AsyncImagePainter.State.Error
import io.sentry.android.core.SentryLogcatAdapter

internal class ImageLoadErrorLogger(
    val reportErrors: Boolean,
) : Function1<Error, Unit>  {
    override operator fun invoke(error: Error) {
        // When reportErrors is false, the error is dropped with no logging.
        if (reportErrors) {
            SentryLogcatAdapter.e(
                "EkContentHeaderView",
                "load image error: ${error.result.request.data}",
                error.result.throwable,
            )
            PlayerErrorReporter.reportError(error.result.request.data.toString(), error.result.throwable)
        }
    }
}
