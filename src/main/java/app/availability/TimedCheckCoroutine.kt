package app.availability

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class ClientHolder(context: Context) {
    var result: AppUpdateInfo? = null

    val client: AppUpdateManager = AppUpdateManagerFactory.create(context.applicationContext ?: context)
}

/**
 * Asks the store whether an update has to be installed, giving up after three seconds: true when
 * an immediate update is available. The store's answer stays in the holder for the update flow.
 */
class TimedCheckCoroutine(private val holder: ClientHolder) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = withTimeoutOrNull(3000L) {
        suspendCancellableCoroutine { continuation ->
            holder.client.appUpdateInfo
                .addOnSuccessListener { info ->
                    holder.result = info
                    if (continuation.isActive) continuation.resume(
                        info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                            info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                    )
                }
                .addOnFailureListener(FailureResumer(continuation))
        }
    } ?: false
}
