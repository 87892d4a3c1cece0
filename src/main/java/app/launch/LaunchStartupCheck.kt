/*
 * Decides the launch activity's first step. A timed check runs on the IO dispatcher; if it returns
 * true, the screen logs an update event and, for flavors that allow it, starts an immediate in-app
 * update. Otherwise the launch intent goes to the view model. The exception is a first start on
 * Android 13 or later with notifications turned off, where the notification permission is
 * requested instead.
 */
package app.launch

import android.Manifest
import android.app.NotificationManager
import android.os.Build
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import app.analytics.ScreenEventThree
import app.availability.TimedCheckCoroutine
import flavor.FlavorConfig
import app.analytics.core.EventLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.obteza.phone.presentation.launch.LaunchActivity

internal class LaunchStartupCheck(
    private val activity: LaunchActivity,
    private val isRestart: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope): Unit = with(activity) {
        if (withContext(Dispatchers.IO, TimedCheckCoroutine(updateManagerLazy.value))) {
            EventLogger.logEvent(ScreenEventThree.instance, "Обновление_Экран_Открыл")
            updateManagerLazy.value.run {
                if (FlavorConfig.supportsInAppUpdate()) {
                    result?.let {
                        // Nothing starts when result is null, and this branch never forwards the
                        // intent to the view model.
                        client.startUpdateFlowForResult(it, activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE), 111)
                    }
                }
            }
        } else {
            if (!isRestart && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The !! throws if the system returns no NotificationManager; when permission is
                // requested, this method does not forward the intent itself.
                if (getSystemService(NotificationManager::class.java)!!.areNotificationsEnabled()) {
                    viewModel.forwardIntent(intent)
                } else {
                    resultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            } else {
                viewModel.forwardIntent(intent)
            }
        }
    }
}
