/*
 * Copies the deeplink from a MyTracker attribution into DeeplinkStorage, but only while the stored
 * value is blank, so a deeplink that is already stored takes priority.
 */
package app.di

import android.util.Log
import app.bootstrap.BaseApplication
import app.deeplink.DeeplinkStorage
import com.my.tracker.MyTrackerAttribution
import kotlinx.coroutines.CoroutineScope
import tv.obteza.phone.app.App

/** Запоминает диплинк из атрибуции, если своего ещё нет. */
class AttributionDeeplinkCoroutine(
    val attribution: MyTrackerAttribution,
    val app: App,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (DeeplinkStorage.deeplink.isBlank()) {
            val deeplink = attribution.deeplink
            DeeplinkStorage.deeplink = deeplink
            // The value is read back from storage after the write, so the log shows what was
            // actually stored.
            Log.d(BaseApplication.TAG, "add deeplink: ${DeeplinkStorage.deeplink}")
        }
    }
}
