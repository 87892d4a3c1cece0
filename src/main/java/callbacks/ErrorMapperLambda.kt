package callbacks

import androidx.activity.result.ActivityResultCallback
import app.device2.TaskLambda
import com.google.android.gms.tasks.OnSuccessListener
import tv.obteza.phone.presentation.launch.LaunchActivity

/**
 * Callbacks of the launch screen, by kind: 15 is the answer to the notification permission request,
 * after which routing starts whatever the answer; 16 hands a store task's result to its TaskLambda.
 */
class ErrorMapperLambda(private val target: Any, private val kind: Int) : ActivityResultCallback<Any?>, OnSuccessListener<Any?> {
    override fun onActivityResult(result: Any?) {
        val activity = target as LaunchActivity
        activity.viewModel.forwardIntent(activity.intent)
    }

    override fun onSuccess(result: Any?) {
        (target as TaskLambda).invoke(result)
    }
}
