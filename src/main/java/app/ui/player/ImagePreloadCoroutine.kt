package app.ui.player

import android.content.Context
import app.bootstrap.AppUtils
import i3.h_2
import io.sentry.android.core.SentryLogcatAdapter

/**
 * Failures are caught and handed to s_2.d instead of reaching the caller.
 */
suspend fun preloadImage(url: String?): Any = runCatching {
    val context: Context = AppUtils.getGlobalContext()
    val builder = h_2(context)
    builder.c = url
    val request: i3.i = builder.a()

    Y2.a_2.a(AppUtils.getGlobalContext()).c(request)
}.getOrElse { error ->
    SentryLogcatAdapter.e(ImageUtils.TAG, "preloadImage error", error)
}
