/*
 * Entry activity that runs startup checks and keeps an update client at hand. Events from
 * LaunchViewModel are collected in lifecycleScope through createJob and handed to
 * handleLaunchEvent. On creation launchStartupCheck runs in a coroutine and is told whether to
 * skip the notification permission step. A lazily built ClientHolder supplies the update client,
 * which onResume queries when Play services are available.
 */
package tv.obteza.phone.presentation.launch

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import app.availability.ClientHolder
import app.base.ScopedActivity
import androidx.activity.result.contract.ActivityResultContracts
import callbacks.ErrorMapperLambda
import app.config.AppConfig
import dagger.hilt.android.AndroidEntryPoint
import info.zalvirex.btv.databinding.ActivityLaunchBinding
import app.ui.compose2.ComposeUtils
import app.dispatch.TaskInvoker
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.launch.LaunchViewModel
import startup.handleLaunchEvent
import startup.launchStartupCheck

@AndroidEntryPoint
class LaunchActivity : ScopedActivity(ActivityLaunchBinding::inflate) {

    @Inject
    lateinit var appConfig: AppConfig

    internal val viewModel by viewModels<LaunchViewModel>()

    override fun getViewModel(): LaunchViewModel = viewModel

    /**
     * Each call starts a new collection in lifecycleScope that runs until that scope is cancelled.
     */
    override fun createJob(): Job =
        getViewModel().events
            .onEach { event -> handleLaunchEvent(this@LaunchActivity, event) }
            .launchIn(lifecycleScope)

    /**
     * The TaskInvoker result is built on first access and cast to ClientHolder; a result of
     * another type throws ClassCastException at that access.
     */
    val updateManagerLazy = lazy { TaskInvoker(this, 8).invoke() as ClientHolder }
    private val updateManager: ClientHolder get() = updateManagerLazy.value

    /**
     * As a property initializer this registers during construction, before the activity is
     * started, which registerForActivityResult requires.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ErrorMapperLambda(this, 15)::onActivityResult
    )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Initializes the update manager before the result is handled.
        updateManager
        // Request code 111 closes the activity whatever the result code; any other code goes to
        // the default handling.
        if (requestCode == 111) {
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate; it defaults to false, so without the extra the permission
        // step is not skipped.
        val skipNotificationPermission = intent.getBooleanExtra(EXTRA_SKIP_NOTIFICATION_PERMISSION, false)

        super.onCreate(savedInstanceState)

        lifecycleScope.launch {
            launchStartupCheck(this@LaunchActivity, skipNotificationPermission)
        }
    }

    override fun onResume() {
        super.onResume()

        val manager = updateManager
        // The manager is built above either way, but update info is only requested when Play
        // services are available.
        if (ComposeUtils.isPlayServicesAvailable()) {
            val task = manager.client.appUpdateInfo
            // Only a success listener is attached, so the update info reaches ErrorMapperLambda
            // with code 16 only when the task succeeds.
            task.addOnSuccessListener(ErrorMapperLambda(this, 16))
        }
    }

    /** The retry snackbar that LaunchStateHandler shows on a failed launch. */
    var permissionHelper: Snackbar? = null

    companion object {
        private const val EXTRA_SKIP_NOTIFICATION_PERMISSION = "SKIP_NOTIFICATION_PERMISSION"
    }
}
