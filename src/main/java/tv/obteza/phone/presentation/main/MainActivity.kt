package tv.obteza.phone.presentation.main

import account.MediaHelper
import android.os.Bundle
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import app.auth2.AuthInteractor
import app.download4.RestStorageFacade
import app.download4.SyncRepository
import app.drawer.BaseDrawerActivity
import app.main.ActivityMainBindingInflater
import app.main.ExitDialogLambda
import app.main.initRateDialog
import app.main.loadContent
import app.main.loadMainUser
import app.main.runAuthCheck
import app.main.showGiftMessage
import app.main.updateData
import app.notifications.NotificationScheduler
import app.notifications.scheduleAllNotificationsCoroutine
import app.notifications.scheduleNextDaySeriesCoroutine
import app.ui.common2.DurationChecker
import cast.CastSender
import download.episode.DownloadEpisodeService
import info.zalvirex.btv.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import push.PushHelper
import tv.obteza.core.service.player.download.downloadersservice.DownloadEvent
import ui.mainpage.MainPageFragment

/**
 * The main screen: the toolbar and drawer of [BaseDrawerActivity] around [MainPageFragment], which
 * holds the bottom tabs. On start it runs the data tasks and shows the welcome, login, present and
 * rate dialogs that apply; back asks before leaving the app.
 */
class MainActivity : BaseDrawerActivity(ActivityMainBindingInflater) {

    @Inject
    lateinit var authRepository: SyncRepository

    @Inject
    lateinit var contentRepository: RestStorageFacade

    @Inject
    lateinit var authInteractor: AuthInteractor

    @Inject
    lateinit var castSender: CastSender

    @Inject
    lateinit var localNotificationHelper: NotificationScheduler

    @Inject
    lateinit var rateAppHelper: DurationChecker

    @Inject
    lateinit var pushHelper: PushHelper

    @Inject
    lateinit var downloadEpisodeService: DownloadEpisodeService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPageTitle(R.string.app_name)
        // A recreated activity gets its fragment back from the fragment manager, and the intent's
        // extras are handled once.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, MainPageFragment())
                .commit()
            intent.getStringExtra(EXTRA_GIFT_MESSAGE)?.let { showGiftMessage(this, it) }
        }
        lifecycleScope.launch {
            updateData()
            // Each dialog check is on its own: a failing one doesn't keep the next from running.
            MediaHelper.invokeSuspendSafely { loadContent() }
            MediaHelper.invokeSuspendSafely { runAuthCheck() }
            MediaHelper.invokeSuspendSafely { loadMainUser() }
            initRateDialog()
        }
    }

    /** An open control drawer closes first; otherwise the exit dialog asks before leaving. */
    override fun onBackPressed() {
        if (drawerLayout?.isDrawerOpen(GravityCompat.END) == true) {
            super.onBackPressed()
        } else {
            showExitDialog()
        }
    }

    fun showExitDialog() {
        val view: ComposeView = requireViewById(R.id.exitDialog)
        view.setContent { ExitDialogLambda(view, this, 1).invoke(currentComposer, 0) }
    }

    companion object {
        const val EXTRA_GIFT_MESSAGE = "EXTRA_GIFT_MESSAGE"

        /** Starts the repositories' start-up work: the advertising id upload. */
        @JvmStatic
        suspend fun runStartupTasks(activity: MainActivity) {
            activity.profileRepository.runStartup()
        }

        /** Reminders for free films and unfinished series, from the current settings. */
        @JvmStatic
        suspend fun scheduleLocalNotifications(activity: MainActivity) {
            scheduleAllNotificationsCoroutine(activity.localNotificationHelper)
            scheduleNextDaySeriesCoroutine(activity.localNotificationHelper)
        }

        /** Downloads left queued when the app closed go on. */
        @JvmStatic
        suspend fun continueDownloads(activity: MainActivity) {
            activity.downloadEpisodeService.sendEvent(DownloadEvent.ContinueDownloads)
        }

        /** Reports the device's installed apps, at most once a day. */
        @JvmStatic
        suspend fun trackDeviceApps(activity: MainActivity) {
            activity.authInteractor.trackDeviceApps()
        }
    }
}
