package cast

import android.content.Context
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.CastMediaControlIntent
import app.download4.DataRepository

internal class CastRouteHolder(
    context: Context,
    val repository: DataRepository,
) {

    val router: MediaRouter = MediaRouter.getInstance(context)

    val selector: MediaRouteSelector = run {
        // Construction fails when no remote-playback category is returned, so selector never
        // matches an empty category set.
        val category = CastMediaControlIntent.categoryForRemotePlayback()
            ?: throw IllegalArgumentException("category must not be null")

        MediaRouteSelector.Builder()
            .addControlCategory(category)
            .build()
    }

    /**
     * Both start null, and nothing in this class assigns them.
     */
    var routeButton: MediaRouteButton? = null
    var castListener: RouterChangeListener? = null
}
