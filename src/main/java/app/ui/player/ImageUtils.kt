package app.ui.player

import android.widget.ImageView
import app.subscription.DownloadFileNames
import i3.h_2
import info.zalvirex.btv.R
import io.sentry.android.core.SentryLogcatAdapter

object ImageUtils {
    /**
     * Tagged with PlayerComposablesKt's simple name rather than this object's, so logs from here
     * share that tag.
     */
    val TAG = PlayerComposablesKt::class.simpleName

    fun clear(imageView: ImageView) {
        n3.e_2.c(imageView).a()
        imageView.setImageDrawable(null)
    }

    /**
     * Any failure is logged under TAG and swallowed; url is passed on as given, null included.
     */
    fun loadCircleImage(imageView: ImageView, url: String?) {
        runCatching {
            n3.e_2.c(imageView).a()
            val imageLoader = Y2.a_2.a(imageView.context)
            val request = h_2(imageView.context)
            request.c = url
            request.d = k3.a_2(imageView)
            request.b()
            request.l = R.drawable.ic_player_poster_plaseholder
            request.m = R.drawable.ic_player_poster_plaseholder
            request.f = DownloadFileNames.toImmutableList(arrayOf(l3.a_2()).toList())

            imageLoader.b(request.a())
        }.onFailure { error ->
            SentryLogcatAdapter.e(TAG, "loadCircleImage: error", error)
        }
    }

    /**
     * Same steps as loadCircleImage, minus the placeholder ids and the f list.
     */
    fun loadImage(imageView: ImageView, url: String?) {
        runCatching {
            n3.e_2.c(imageView).a()
            val imageLoader = Y2.a_2.a(imageView.context)
            val request = h_2(imageView.context)
            request.c = url
            request.d = k3.a_2(imageView)
            request.b()

            imageLoader.b(request.a())
        }.onFailure { error ->
            SentryLogcatAdapter.e(TAG, "loadImage: error", error)
        }
    }
}
