/*
 * Logs a Coil image load failure through SentryLogcatAdapter under a fixed tag, then reports the
 * request data and throwable to PlayerErrorReporter. It returns without doing anything when
 * logging is disabled or when TextUtils2.isEmpty reports the image URL empty.
 */
package app.state

import app.analytics.PlayerErrorReporter
import app.functional.TextUtils2
import coil.compose.AsyncImagePainter
import io.sentry.android.core.SentryLogcatAdapter

class ImageLoadErrorLogger2(
    private val loggingEnabled: Boolean,
    private val imageUrl: String?,
) : (AsyncImagePainter.State.Error) -> Unit {

    override fun invoke(state: AsyncImagePainter.State.Error) {
        if (!loggingEnabled || TextUtils2.isEmpty(imageUrl)) return

        val result = state.result
        val errorTag = "EkContentHeaderView"
        val errorMessage = HashCombiner.concat(
            result.request.data,
            "load image error: "
        )
        SentryLogcatAdapter.e(errorTag, errorMessage, result.throwable)

        PlayerErrorReporter.Companion.instance.reportError(
            result.request.data.toString(),
            result.throwable
        )
    }
}
