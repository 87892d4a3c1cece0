/*
 * Loads remote images into ImageViews through Coil's shared loader, either as they are or
 * circle-cropped with a poster placeholder, and clears them. Each load first disposes the view's
 * pending request, then enqueues an asynchronous request that targets the view. runCatching covers
 * only building and enqueuing, while load failures show the error drawable.
 */
package app.ui.player

import android.widget.ImageView
import coil.Coil
import coil.dispose
import coil.request.ImageRequest
import coil.target.ImageViewTarget
import coil.transform.CircleCropTransformation
import info.zalvirex.btv.R
import io.sentry.android.core.SentryLogcatAdapter

object ImageUtils {
    val TAG = "PlayerComposablesKt"

    fun clear(imageView: ImageView) {
        // Cancels any in-flight request for the view before removing its drawable, so a late
        // result cannot repaint a cleared view.
        imageView.dispose()
        imageView.setImageDrawable(null)
    }

    fun loadCircleImage(imageView: ImageView, url: String?) {
        runCatching {
            imageView.dispose()
            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
            request.data(url)
            request.target(ImageViewTarget(imageView))
            // The same drawable serves while loading and on error, so a failed or null url still
            // shows the poster image.
            request.placeholder(R.drawable.ic_player_poster_plaseholder)
            request.error(R.drawable.ic_player_poster_plaseholder)
            request.transformations(CircleCropTransformation())

            imageLoader.enqueue(request.build())
        }.onFailure { error ->
            SentryLogcatAdapter.e(TAG, "loadCircleImage: error", error)
        }
    }

    fun loadImage(imageView: ImageView, url: String?) {
        runCatching {
            imageView.dispose()
            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
            request.data(url)
            request.target(ImageViewTarget(imageView))

            imageLoader.enqueue(request.build())
        }.onFailure { error ->
            SentryLogcatAdapter.e(TAG, "loadImage: error", error)
        }
    }
}
