/*
 * Starts cast support for a CastSenderDefault. Once the profile check passes, it stores the shared
 * CastContext on the owner. It then registers the owner's session callback and a CastStateCallback
 * tied to the given scope.
 */
package cast

import android.util.Log
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.CoroutineScope
import listener.CastStateCallback

internal suspend fun CastInitCoroutine(
    owner: CastSenderDefault,
    scope: CoroutineScope,
) {
    Log.d("CastSenderDefault", "init")

    // An isZalviRex profile, or any failure while refreshing, ends init before CastContext is
    // touched, so no listeners are registered.
    try {
        if (owner.tokenProvider.value.refresh().isZalviRex) {
            Log.d("CastSenderDefault", "isZalviRex")
            return
        }
    } catch (error: Throwable) {
        SentryLogcatAdapter.e("CastSenderDefault", "profile not found", error)
        return
    }

    // A failure to get the shared instance is only logged. castContext is then left as it was, and
    // if it is null the safe calls below register nothing.
    try {
        owner.castContext = CastContext.getSharedInstance()
    } catch (e: Exception) {
        SentryLogcatAdapter.e("CastSenderDefault", "init error", e)
    }

    // CastSession events reach owner.sessionCallback only after castContext has been set.
    owner.castContext
        ?.sessionManager
        ?.addSessionManagerListener(owner.sessionCallback, CastSession::class.java)

    owner.castContext?.addCastStateListener(CastStateCallback(17, owner, scope))
}
