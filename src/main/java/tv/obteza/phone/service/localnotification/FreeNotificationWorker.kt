/*
 * Worker that offers free content with the same three checks and the same OPEN_FREE deep link as
 * FreeNextDayNotificationWorker. It differs only in the string resources it posts and the index
 * order of its providers. It returns false for an isZalviRex profile, for any active entry from
 * SessionStore.clearAll, or when isFreePlayed is true; otherwise it notifies and returns true.
 */
package tv.obteza.phone.service.localnotification

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.work.WorkerParameters
import app.download4.DataRepository
import app.download4.PrefsHolder
import app.download4.SessionStore
import app.notifications.FreeDependencyProvider
import dagger.Lazy
import info.zalvirex.btv.R
import tv.obteza.phone.service.deeplinking.activity.DeepLinkingActivity
import tv.obteza.phone.service.localnotification.common.BaseNotificationWorker

class FreeNotificationWorker(
    applicationContext: Context,
    workerParameters: WorkerParameters,
    lazySettingsRepository: Lazy<PrefsHolder>,
    lazyPackageRepository: Lazy<SessionStore>,
    lazyProfileRepository: Lazy<DataRepository>
    ) : BaseNotificationWorker(applicationContext, workerParameters) {

    @JvmField val settingsRepository = lazySettingsRepository
    @JvmField val packageRepository = lazyPackageRepository
    @JvmField val profileRepository = lazyProfileRepository

    /**
     * FreeDependencyProvider indexes map differently from the next-day worker: 0 is cast to
     * PrefsHolder, 1 to SessionStore, 2 to DataRepository.
     */
    private val profileLazy = lazy(LazyThreadSafetyMode.NONE, FreeDependencyProvider(this, 0))
    private val packageLazy = lazy(LazyThreadSafetyMode.NONE, FreeDependencyProvider(this, 1))
    private val settingsLazy = lazy(LazyThreadSafetyMode.NONE, FreeDependencyProvider(this, 2))

    override suspend fun shouldNotify(): Boolean {
        val profile = (settingsLazy.value as DataRepository).refresh()
        if (profile.isZalviRex) {
            return false
        }
        if ((packageLazy.value as SessionStore).clearAll().any { it.isActive }) {
            return false
        }
        if ((profileLazy.value as PrefsHolder).isFreePlayed()) {
            return false
        }

        // Texts and target intent are resolved, then the notification is posted
        val title = applicationContext.getString(R.string.free_notification_title)
        val message = applicationContext.getString(R.string.free_notification_text)
        // DeepLinkingActivity hands this intent to DeepLinkViewModel.handleDeepLink when it is
        // created.
        val intent = Intent(applicationContext, DeepLinkingActivity::class.java)
            .setData(Uri.parse("tvapp://tvapp.example/OPEN_FREE?id=1722&title=\u0424\u0438\u043b\u044c\u043c\u044b \u0431\u0435\u0441\u043f\u043b\u0430\u0442\u043d\u043e"))

        notify(title, message, intent)
        return true
    }
}
