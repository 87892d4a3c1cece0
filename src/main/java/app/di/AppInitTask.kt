/*
 * Runs one start-up step of the App, chosen by the step number fixed at construction, and returns
 * what that step yields so the task fits a () -> Any slot. Steps 1, 2 and the else branch attach
 * process-lifecycle observers, step 0 resolves a lazily held helper, and steps 3 to 5 configure
 * and start the MyTracker and AppMetrica SDKs. The steps share only the App instance, so each
 * invocation stands on its own.
 */
package app.di

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import app.common.AppMetricaAdapter
import app.bootstrap.BaseApplication
import app.device.DeviceLifecycleObserver
import app.listener.AppListener
import com.my.tracker.MyTracker
import info.zalvirex.btv.R
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import tv.obteza.phone.app.App

/** Шаги инициализации приложения, выбираемые по номеру. */
class AppInitTask(
    val app: App,
    val step: Int,
) : () -> Any {
    /**
     * Any step number outside 0..5, including a negative one, runs the else branch.
     */
    override fun invoke(): Any {
        val application = app
        return when (step) {
            0 -> application.lazyDeviceConnectHelperLocal.get()
            1 -> {
                val helper = application.deviceConnectHelper
                Log.d("DefaultDeviceConnectHelper", "init")
                // The helper's scope is replaced only when the old one is no longer active, so a
                // running scope and its coroutines survive a repeated run of this step.
                if (!helper.scope.isActive) {
                    helper.scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
                }
                helper.context = application
                // The observer is registered on the process lifecycle rather than on an activity,
                // so it follows the whole app moving between foreground and background. The else
                // branch uses the same observer type with mode 2 for the rate-app repository.
                ProcessLifecycleOwner.get().lifecycle.addObserver(DeviceLifecycleObserver(helper, 0))
                Unit
            }
            2 -> ProcessLifecycleOwner.get().lifecycle.addObserver(application.rateAppHelper)
            3 -> {
                val tracker = MyTracker.getTrackerConfig()
                tracker.setAutotrackingPurchaseEnabled(false)
                tracker.setTrackingLocationEnabled(false)
                tracker.isTrackingPreinstallThirdPartyEnabled
                try {
                    // API 33 and above need the ApplicationInfoFlags overload, while older
                    // versions use the int-flag call, which is deprecated on newer platforms.
                    val ai: ApplicationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        application.packageManager.getApplicationInfo(
                            application.packageName,
                            PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()),
                        )
                    } else {
                        @Suppress("DEPRECATION")
                        application.packageManager.getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
                    }
                    // The SDK key comes from manifest meta-data. Without the key, the tracker is
                    // not initialised. If metaData itself is null, the resulting exception is
                    // logged by the catch below instead of aborting start-up.
                    val api = ai.metaData.getString("my_tracker_sdk_key")
                    if (api != null) {
                        // The attribution listener is set before initTracker is called.
                        MyTracker.setAttributionListener(AppListener(application, 13))
                        MyTracker.initTracker(api, application)
                    }
                } catch (t: Throwable) {
                    io.sentry.android.core.SentryLogcatAdapter.e(BaseApplication.TAG, "initMyTracker: error", t)
                }
                Unit
            }
            4 -> {
                AppMetricaAdapter.appParams().appId = "com.example.app"
                AppMetricaAdapter.appParams().appVersion = 6426.toString()
                AppMetricaAdapter.appParams()
                AppMetricaAdapter.appParams().appMode = application.getString(R.string.app_mode)
                AppMetricaAdapter.appParams().store = "GOOGLE"
                Unit
            }
            5 -> {
                // Revenue auto-tracking is turned off in the config before activation, and
                // activity auto-tracking is enabled only after activate has run.
                val configBuilder = AppMetricaConfig.newConfigBuilder(application.getString(R.string.yandex_metrica_key)).withRevenueAutoTrackingEnabled(false).build()
                AppMetrica.activate(application.applicationContext, configBuilder)
                AppMetrica.enableActivityAutoTracking(application)
                Unit
            }
            else -> {
                val lifecycle = ProcessLifecycleOwner.get().lifecycle
                val repository = application.rateAppRepository.value
                val observer = DeviceLifecycleObserver(repository, 2)
                lifecycle.addObserver(observer)
            }
        }
    }
}
