/*
 * Builds a Coil request for the URL with the application context and runs it, returning the load
 * result on success or the logger's return value on failure, hence the Any type.
 */
package app.ui.player

import android.content.Context
import app.di.Injector
import coil.Coil
import coil.request.ImageRequest
import io.sentry.android.core.SentryLogcatAdapter

/**
 * Failures are caught and handed to SentryLogcatAdapter.e instead of reaching the caller.
 */
suspend fun preloadImage(url: String?): Any = runCatching {
    val context: Context = Injector.application
    val builder = ImageRequest.Builder(context)
    builder.data(url)
    val request: ImageRequest = builder.build()

    // execute suspends until the load completes, unlike enqueue, so preloadImage returns only
    // after the image has been fetched or has failed.
    Coil.imageLoader(Injector.application).execute(request)
}.getOrElse { error ->
    SentryLogcatAdapter.e("PlayerComposablesKt", "preloadImage error", error)
}
