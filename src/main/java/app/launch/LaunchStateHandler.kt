/*
 * Turns each LaunchState from the launch view model into an action on the launch activity. Most
 * states start one destination activity in a fresh task with no animation and then finish the
 * launch screen, so back does not return to it. Intents starts a whole stack instead. Error and
 * Idle share the activity's permissionHelper field: Error stores and shows an indefinite retry
 * snackbar there, and Idle dismisses it and clears the field. Ready does nothing here.
 */
package app.launch

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.analytics.AuthScreenEvents
import app.analytics.screens.IntroTourEvent
import app.launch.state.LaunchState
import com.google.android.material.snackbar.Snackbar
import app.analytics.core.EventLogger
import info.zalvirex.btv.R
import app.state.IntroState
import tv.obteza.phone.presentation.auth.DefaultAuthActivity
import tv.obteza.phone.presentation.downloadeklist.DownloadedEkListActivity
import tv.obteza.phone.presentation.fullscreendialog.FullScreenDialogActivity
import tv.obteza.phone.presentation.intro.IntroActivity
import tv.obteza.phone.presentation.launch.LaunchActivity
import tv.obteza.phone.presentation.main.MainActivity

internal class LaunchStateHandler(
    private val activity: LaunchActivity
) : suspend (LaunchState) -> Unit {

    override suspend fun invoke(state: LaunchState): Unit = with(activity) {
        when (state) {
            is LaunchState.Intents -> {
                // startActivities opens the intents in array order, so the last one is on top and
                // the earlier ones sit behind it as its back stack.
                startActivities(state.intents)
                // The same no-animation resource is passed for enter and exit, right after the
                // start and before finish, so the swap does not animate.
                overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation)
                finish()
            }
            is LaunchState.Error -> {
                // The snackbar is anchored to the window's content root, and !! throws if that
                // view is missing. Because it is indefinite, it stays until the Idle branch
                // dismisses it. Retry launches LaunchEventCollector in the lifecycle scope, which
                // emits Started again.
                permissionHelper = Snackbar.make(findViewById<android.view.View>(android.R.id.content)!!, "Ошибка загрузки", Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.retry) { lifecycleScope.launch(block = LaunchEventCollector(this)) }
                permissionHelper?.show()
            }
            // Ready is the launch screen's own step (StateGuard); nothing opens here.
            LaunchState.Ready -> Unit
            LaunchState.Idle -> {
                // Dismisses a snackbar already shown and drops the reference.
                permissionHelper?.dismiss()
                permissionHelper = null
            }
            LaunchState.Blocked -> {
                // CLEAR_TASK takes effect only together with NEW_TASK; here the two wipe the whole
                // task, so the dialog becomes its only activity.
                startActivity(
                    Intent(activity, FullScreenDialogActivity::class.java).apply {
                        // Blocked and IntegrityBlock open the same dialog activity and differ only
                        // in this action string.
                        action = "ACTION_BLOCK_GOOD_LINE"
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                    }
                )
                overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation)
                finish()
            }
            LaunchState.BlockedDownloads -> {
                startActivity(
                    Intent(activity, DownloadedEkListActivity::class.java).apply {
                        // BlockedDownloads opens DownloadedEkListActivity with this action as the
                        // only activity in the new task.
                        action = "ACTION_BLOCKED"
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                    }
                )
                overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation)
                finish()
            }
            LaunchState.Auth -> {
                // The auth-screen event is logged before navigating, with its source label passed
                // as is.
                AuthScreenEvents.instance.logAuthScreenOpened("на старте")
                startActivity(
                    Intent(activity, DefaultAuthActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                    }
                )
                overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation)
                finish()
            }
            LaunchState.IntegrityBlock -> {
                startActivity(
                    Intent(activity, FullScreenDialogActivity::class.java).apply {
                        action = "ACTION_INTEGRITY_BLOCK"
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                    }
                )
                overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation)
                finish()
            }
            LaunchState.IntroOpened -> {
                // This is the only IntroActivity branch that logs the intro-tour event;
                // PackageSelector, PayWall and Promo open the same activity without logging it.
                EventLogger.logEvent(IntroTourEvent, "Вводный_Тур_Экран_Открыл")
                startActivity(
                    Intent(activity, IntroActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                    }
                )
                overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation)
                finish()
            }
            LaunchState.Main -> {
                // Main uses the same flags as the other single-destination branches, so the main
                // screen starts as the root of a fresh task.
                startActivity(
                    Intent(activity, MainActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                    }
                )
                overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation)
                finish()
            }
            LaunchState.PackageSelector -> {
                startActivity(
                    Intent(activity, IntroActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                        // This extra is the only difference from the two branches below, which
                        // send IMAGE_PAY_WALL and PROMO_PACKAGE under the same key.
                        putExtra("extraIntroScreen", IntroState.PAY_WALL_PACKAGE_SELECTOR)
                    }
                )
                overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation)
                finish()
            }
            LaunchState.PayWall -> {
                startActivity(
                    Intent(activity, IntroActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                        putExtra("extraIntroScreen", IntroState.IMAGE_PAY_WALL)
                    }
                )
                overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation)
                finish()
            }
            LaunchState.Promo -> {
                startActivity(
                    Intent(activity, IntroActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                        putExtra("extraIntroScreen", IntroState.PROMO_PACKAGE)
                    }
                )
                overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation)
                finish()
            }
        }
    }
}
