/*
 * Worker that reminds about downloads: after refreshing the profile it returns false for an
 * isZalviRex profile or an empty release repository. Otherwise it posts a notification opening
 * DownloadedEkListActivity with action ACTION_NORMAL and returns true. Its repository check is the
 * inverse of DownloadNotClickedNotificationWorker's, which posts only when the repository is
 * empty.
 */
package tv.obteza.phone.service.localnotification

import android.content.Context
import android.content.Intent
import androidx.work.WorkerParameters
import app.download4.DataRepository
import app.download4.ReleaseRepository
import app.notifications.FilmDependencyProvider
import dagger.Lazy
import info.zalvirex.btv.R
import tv.obteza.phone.presentation.downloadeklist.DownloadedEkListActivity
import tv.obteza.phone.service.localnotification.common.BaseNotificationWorker

class DownloadedFilmNotificationWorker(
    applicationContext: Context,
    workerParameters: WorkerParameters,
    lazyReleaseRepository: Lazy<ReleaseRepository>,
    lazyProfileRepository: Lazy<DataRepository>,
) : BaseNotificationWorker(applicationContext, workerParameters) {

    @JvmField val releaseRepository = lazyReleaseRepository
    @JvmField val profileRepository = lazyProfileRepository

    /**
     * FilmDependencyProvider index 0 is used as ReleaseRepository and 1 as DataRepository; a value
     * of another type makes the cast throw ClassCastException.
     */
    private val downloadLazy = lazy(LazyThreadSafetyMode.NONE, FilmDependencyProvider(this, 0))
    private val settingsLazy = lazy(LazyThreadSafetyMode.NONE, FilmDependencyProvider(this, 1))

    override suspend fun shouldNotify(): Boolean {
        val profile = (settingsLazy.value as DataRepository).refresh()
        if (profile.isZalviRex) {
            return false
        }
        // Nothing downloaded means nothing to announce.
        if ((downloadLazy.value as ReleaseRepository).getAll().isEmpty()) {
            return false
        }

        // Texts and target intent are resolved, then the notification is posted
        val title = applicationContext.getString(R.string.downloaded_film_notification_title)
        val message = applicationContext.getString(R.string.downloaded_film_notification_text)
        val intent = Intent(applicationContext, DownloadedEkListActivity::class.java).setAction("ACTION_NORMAL")

        notify(title, message, intent)
        return true
    }
}
