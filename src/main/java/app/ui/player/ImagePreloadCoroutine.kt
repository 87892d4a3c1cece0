package app.ui.player

import android.content.Context
import app.bootstrap.AppUtils
import i3.h_2
import io.sentry.android.core.s_2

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
    s_2.d(ImageUtils.TAG, "preloadImage error", error)
}
