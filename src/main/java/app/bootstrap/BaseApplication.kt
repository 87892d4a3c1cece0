/*
 * Base application that holds injected repositories behind cached lazy holders and runs startup.
 * onCreate brackets startup with Sentry start metrics and saves the application context in a
 * static. On API 28 and later it calls the subclass's initComponents only in the process named by
 * applicationInfo.processName. It then launches the repository loading coroutine without waiting
 * for it.
 */
package app.bootstrap

import android.app.Application
import android.content.Context
import android.os.Build
import android.util.Log
import app.di.InjectingApplication
import cast.CastSender
import app.download4.GlobalRepository
import app.download4.SyncRepository
import app.download4.TransferRepository
import dagger.Lazy
import javax.inject.Inject
import download.episode.DownloadEpisodeService
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

abstract class BaseApplication : InjectingApplication() {
    @Inject
    lateinit var lazyGlobalRepositoryLocal: Lazy<GlobalRepository>

    @Inject
    lateinit var lazyRateAppRepository: Lazy<TransferRepository>
    @JvmField
    val rateAppRepository = lazy(RepositoryProvider(this, 2))
    @Inject
    lateinit var lazyAuthRepository: Lazy<SyncRepository>
    @JvmField
    val authRepository = lazy(RepositoryProvider(this, 0))

    @JvmField
    val globalRepositoryLocal = lazy(RepositoryProvider(this, 1))

    @Inject
    lateinit var lazyCastLocal: kotlin.Lazy<CastSender>

    @Inject
    lateinit var downloadEpisodeService: kotlin.Lazy<DownloadEpisodeService>

    companion object {
        @JvmField
        val TAG: String? = "AppUtils"
        /** The trial-final step's screen name in the unsubscribe survey's analytics. */
        const val TRIAL_SCREEN_NAME = "триал_финал"
        lateinit var globalContext: Context

        /** DownloadCheckCoroutine's name for [globalContext]. */
        @JvmStatic
        fun getAppContext(): Context = globalContext

        lateinit var globalRepository: GlobalRepository

        lateinit var cast: CastSender

        // Logs the block's elapsed milliseconds under TAG, e.g. Init db: 42; if block throws,
        // nothing is logged.
        @JvmStatic
        inline fun measureInit(message: String, block: () -> Unit) {
            val initTimeInit = System.currentTimeMillis()
            block.invoke()
            Log.d(TAG, "Init $message: ${System.currentTimeMillis() - initTimeInit}")
        }
    }


    override fun onCreate() {
        io.sentry.android.core.performance.AppStartMetrics.onApplicationCreate(this)
        super.onCreate()
        globalContext = applicationContext
        // Application.getProcessName exists only from API 28, so older versions initialise in
        // every process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (Application.getProcessName() == applicationInfo.processName) {
                initComponents()
            }
        } else {
            initComponents()
        }

        // onCreate does not wait for this coroutine, so the post-create metric is recorded
        // regardless of when loading ends.
        GlobalScope.launch {
            AppInitCoroutine(this@BaseApplication).execute()
        }

        io.sentry.android.core.performance.AppStartMetrics.onApplicationPostCreate(this)
    }

    abstract fun initComponents()

    final override fun onTerminate() {
        val application = this
        val releaseTimeRelease = System.currentTimeMillis()
        // Resolves the lazily created download service
        application.downloadEpisodeService.value as DownloadEpisodeService
        Log.d(
            TAG,
            "Release Download Episode Service: ${System.currentTimeMillis() - releaseTimeRelease}"
        )
        super.onTerminate()
    }
}
