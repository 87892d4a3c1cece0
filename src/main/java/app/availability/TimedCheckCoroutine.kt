package app.availability

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import kotlinx.coroutines.CoroutineScope

class ClientHolder(context: Context) {
    var result: AppUpdateInfo? = null

    val client: AppUpdateManager = AppUpdateManagerFactory.create(context.applicationContext ?: context)
}

/** The store's update check as a coroutine body: true when an update is available (see timedCheck). */
class TimedCheckCoroutine(private val holder: ClientHolder) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = holder.timedCheck()
}
