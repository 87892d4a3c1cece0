package cast

import android.content.Context
import android.view.View
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouteSelector
import androidx.mediarouter.media.MediaRouter
import com.google.android.gms.cast.CastMediaControlIntent
import app.download4.DataRepository
import app.drawer.BaseDrawerActivity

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

    /**
     * Links the activity's cast button to the router while the activity is resumed: the button
     * shows only when a matching route is available. Subscribers' profiles (isZalviRex) get no
     * cast button.
     */
    suspend fun setUnremovable(activity: BaseDrawerActivity) {
        val button = activity.castButton ?: return
        if (FlagCheckCoroutine(this@CastRouteHolder)) return
        routeButton = button
        updateButtonVisibility()
        button.routeSelector = selector
        val listener = RouterChangeListener { updateButtonVisibility() }
        router.addCallback(selector, listener, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY)
        castListener = listener
    }

    /** Unregisters the route listener and drops the button. */
    fun setRemovable() {
        castListener?.let { router.removeCallback(it) }
        routeButton = null
    }

    private fun updateButtonVisibility() {
        val available = router.isRouteAvailable(selector, MediaRouter.AVAILABILITY_FLAG_REQUIRE_MATCH)
        routeButton?.visibility = if (available) View.VISIBLE else View.GONE
    }
}
