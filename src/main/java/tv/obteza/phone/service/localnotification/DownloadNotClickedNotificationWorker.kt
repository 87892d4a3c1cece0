/*
 * Worker that posts a reminder only when all of these checks pass: the refreshed profile is not
 * isZalviRex, ReleaseCheckFunction over the preferences returns false, and the release repository
 * holds no entries. Any failing check returns false without posting. Otherwise the notification
 * opens the app's launch intent and shouldNotify returns true.
 */
package tv.obteza.phone.service.localnotification

import android.content.Context
import androidx.work.WorkerParameters
import app.download4.DataRepository
import app.download4.PrefsHolder
import app.download4.ReleaseCheckFunction
import app.download4.ReleaseRepository
import app.di.IntentFactory
import app.notifications.DependencyProvider
import dagger.Lazy
import info.zalvirex.btv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.obteza.phone.service.localnotification.common.BaseNotificationWorker

class DownloadNotClickedNotificationWorker(
    applicationContext: Context,
    workerParameters: WorkerParameters,
    lazySettingsRepository: Lazy<PrefsHolder>,
    lazyReleaseRepository: Lazy<ReleaseRepository>,
    lazyProfileRepository: Lazy<DataRepository>
    ) : BaseNotificationWorker(applicationContext, workerParameters) {

    @JvmField val settingsRepository = lazySettingsRepository
    @JvmField val releaseRepository = lazyReleaseRepository
    @JvmField val profileRepository = lazyProfileRepository

    /**
     * Each DependencyProvider gets this worker and an index, and the value is cast where used:
     * index 0 as PrefsHolder, 1 as ReleaseRepository, 2 as DataRepository. A provider returning
     * another type makes the cast throw ClassCastException; NONE means the lazy does no locking.
     */
    private val releaseLazy = lazy(LazyThreadSafetyMode.NONE, DependencyProvider(this, 0))
    private val downloadLazy = lazy(LazyThreadSafetyMode.NONE, DependencyProvider(this, 1))
    private val settingsLazy = lazy(LazyThreadSafetyMode.NONE, DependencyProvider(this, 2))

    override suspend fun shouldNotify(): Boolean {
        val profile = (settingsLazy.value as DataRepository).refresh()
        if (profile.isZalviRex) {
            return false
        }
        val preferences = releaseLazy.value as PrefsHolder
        // The check runs on the IO dispatcher, and a true result suppresses the notification.
        if (withContext(Dispatchers.IO) { ReleaseCheckFunction(preferences).run() }) {
            return false
        }
        // Any stored release suppresses it.
        if ((downloadLazy.value as ReleaseRepository).getAll().isNotEmpty()) {
            return false
        }

        // Texts and target intent are resolved, then the notification is posted
        val title = applicationContext.getString(R.string.download_not_clicked_notification_title)
        val message = applicationContext.getString(R.string.download_not_clicked_notification_text)
        val intent = IntentFactory.createLaunchIntent(applicationContext)

        notify(title, message, intent)
        return true
    }
}
