/*
 * Application class wired by Hilt: it gives WorkManager a custom worker factory and, in
 * initComponents, sets up app modules in a fixed sequence. Each step is timed either through
 * measureInit or by a manual millisecond delta logged under the base class tag.
 */
package tv.obteza.phone.app

import android.util.Log
import androidx.work.Configuration
import app.bootstrap.BaseApplication
import app.work.factory.AppWorkerFactory
import dagger.Lazy
import dagger.hilt.android.HiltAndroidApp
import io.appmetrica.analytics.push.AppMetricaPush
import javax.inject.Inject
import app.bootstrap.ActivityBreadcrumbCallbacks
import app.bootstrap.BaseApplication.Companion as AppInitializer
import app.device.DeviceConnectHelper
import app.di.AppInitTask
import app.download4.GlobalRepository
import app.ui.common2.DurationChecker

@HiltAndroidApp
class App : BaseApplication(), Configuration.Provider {

    /** WorkManager builds the app's workers through AppWorkerFactory. */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(AppWorkerFactory()).build()

    /**
     * Dagger Lazy creates the tracker only on the first get(), which happens in the My Tracker
     * step below.
     */
    @Inject
    lateinit var analyticsTracker: Lazy<AnalyticsTracker>

    /**
     * Reads applicationContext on first access rather than when the App object is constructed.
     */
    val lazyHolder = lazy { applicationContext }

    @Inject
    lateinit var lazyDeviceConnectHelperLocal: Lazy<DeviceConnectHelper>

    /** The device connection, built on first use (AppInitTask step 0). */
    val deviceConnectHelper: DeviceConnectHelper get() = AppInitTask(this, 0).invoke() as DeviceConnectHelper

    @Inject
    lateinit var rateAppHelper: DurationChecker

    // Initializes app modules, logging how long each step takes
    override fun initComponents() {
        // Start of the overall timer that the module-timing log reads further down.
        val start = System.currentTimeMillis()

        val globalRepoStart = System.currentTimeMillis()
        // Puts the repository and cast objects into shared BaseApplication fields before any other
        // step runs; this time is logged as the Dagger step.
        AppInitializer.globalRepository = globalRepositoryLocal.value as GlobalRepository
        BaseApplication.cast = lazyCastLocal.value
        Log.d(AppInitializer.TAG, "Init Dagger: ${System.currentTimeMillis() - globalRepoStart}")

        AppInitializer.measureInit("Global Repository") {
            AppInitializer.globalRepository
        }

        AppInitializer.measureInit("AppMetrica") {
            AppMetricaInitializer.init(this)
        }

        val sentryStart = System.currentTimeMillis()
        registerActivityLifecycleCallbacks(ActivityBreadcrumbCallbacks())
        Log.d(AppInitializer.TAG, "Init Sentry: ${System.currentTimeMillis() - sentryStart}")

        AppInitializer.measureInit("Session Counter") {
            registerActivityLifecycleCallbacks(SessionCounter())
        }

        // This total covers only the steps above it; the steps that follow are timed on their own.
        Log.d(AppInitializer.TAG, "Modules findDownloadQuality time: ${System.currentTimeMillis() - start}")
        val appMetricaStart = System.currentTimeMillis()
        // Push activation comes after the AppMetrica initialization step above.
        AppMetricaPush.activate(this)
        Log.d(AppInitializer.TAG, "Init App Metrica Push: ${System.currentTimeMillis() - appMetricaStart}")

        AppInitializer.measureInit("Rate") {
            Rate.init(this)
        }

        AppInitializer.measureInit("My Tracker") {
            analyticsTracker.get().init(this)
        }

        // Runs last and passes the app name taken from the build configuration.
        AppInitializer.measureInit("DeviceConnect") {
            tv.obteza.connect.presentation.app.DeviceConnect.setup(
                app = this,
                appName = BuildConfig.APPLICATION_NAME,
            )
        }
    }
}
