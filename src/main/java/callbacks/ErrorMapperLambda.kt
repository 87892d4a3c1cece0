package callbacks

import androidx.activity.result.ActivityResultCallback
import app.availability.ClientHolder
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.gms.tasks.OnSuccessListener
import tv.obteza.phone.presentation.launch.LaunchActivity

/**
 * Callbacks of the launch screen, by kind: 15 is the answer to the notification permission request,
 * after which routing starts whatever the answer; 16 resumes an app update
 * already in progress when the store's update info arrives.
 */
class ErrorMapperLambda(private val target: Any, private val kind: Int) : ActivityResultCallback<Any?>, OnSuccessListener<Any?> {
    override fun onActivityResult(result: Any?) {
        val activity = target as LaunchActivity
        activity.viewModel.forwardIntent(activity.intent)
    }

    override fun onSuccess(result: Any?) {
        val info = result as AppUpdateInfo
        // Only an update already in progress (3) is resumed; any other value is ignored.
        if (info.updateAvailability() == 3) {
            val activity = target as LaunchActivity
            val manager = activity.updateManagerLazy.value as ClientHolder
            manager.client.startUpdateFlowForResult(info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE), 111)
        }
    }
}
