/*
 * Worker that offers free content: it returns false for an isZalviRex profile, when any entry
 * returned by SessionStore.clearAll is active, or when PrefsHolder.isFreePlayed is true. Otherwise
 * it posts a notification and returns true. The notification's intent targets DeepLinkingActivity
 * with an OPEN_FREE URI, and that activity passes the intent to DeepLinkViewModel.handleDeepLink.
 */
package tv.obteza.phone.service.localnotification

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.work.WorkerParameters
import app.download4.DataRepository
import app.download4.PrefsHolder
import app.download4.SessionStore
import app.notifications.FreeNextDayDependencyProvider
import dagger.Lazy
import info.zalvirex.btv.R
import tv.obteza.phone.service.deeplinking.activity.DeepLinkingActivity
import tv.obteza.phone.service.localnotification.common.BaseNotificationWorker

class FreeNextDayNotificationWorker(
    applicationContext: Context,
    workerParameters: WorkerParameters,
    lazyPackageRepository: Lazy<SessionStore>,
    lazySettingsRepository: Lazy<PrefsHolder>,
    lazyProfileRepository: Lazy<DataRepository>
    ) : BaseNotificationWorker(applicationContext, workerParameters) {

    @JvmField val packageRepository = lazyPackageRepository
    @JvmField val settingsRepository = lazySettingsRepository
    @JvmField val profileRepository = lazyProfileRepository

    /**
     * FreeNextDayDependencyProvider values are cast by index: 0 as SessionStore, 1 as PrefsHolder,
     * 2 as DataRepository. So profileLazy holds the preferences and settingsLazy the profile
     * source.
     */
    private val packageLazy = lazy(LazyThreadSafetyMode.NONE, FreeNextDayDependencyProvider(this, 0))
    private val profileLazy = lazy(LazyThreadSafetyMode.NONE, FreeNextDayDependencyProvider(this, 1))
    private val settingsLazy = lazy(LazyThreadSafetyMode.NONE, FreeNextDayDependencyProvider(this, 2))

    override suspend fun shouldNotify(): Boolean {
        val profile = (settingsLazy.value as DataRepository).refresh()
        if (profile.isZalviRex) {
            return false
        }
        // One active entry is enough to skip the notification; an empty list lets the checks
        // continue.
        if ((packageLazy.value as SessionStore).clearAll().any { it.isActive }) {
            return false
        }
        if ((profileLazy.value as PrefsHolder).isFreePlayed()) {
            return false
        }

        // Texts and target intent are resolved, then the notification is posted
        val title = applicationContext.getString(R.string.free_next_day_notification_title)
        val message = applicationContext.getString(R.string.free_next_day_notification_text)
        // The URI carries fixed id and title query parameters.
        val intent = Intent(applicationContext, DeepLinkingActivity::class.java)
            .setData(Uri.parse("tvapp://tvapp.example/OPEN_FREE?id=1722&title=\u0424\u0438\u043b\u044c\u043c\u044b \u0431\u0435\u0441\u043f\u043b\u0430\u0442\u043d\u043e"))

        notify(title, message, intent)
        return true
    }
}
