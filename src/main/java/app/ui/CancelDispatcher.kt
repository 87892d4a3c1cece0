/*
 * Handles a dialog's cancel event in one of three ways, chosen by kind: it runs an LruCache
 * dialog's cancel action, abandons a captcha activity, or declines a confirmation activity. The
 * target is cast according to kind, so each kind needs the matching target type.
 */
package app.ui

import android.app.Activity
import android.content.DialogInterface
import app.sdk.support.ConditionWaiter
import com.vk.api.sdk.ui.VKCaptchaActivity
import com.vk.api.sdk.ui.VKConfirmationActivity

/** Cancel listener shared by several dialogs; [kind] selects the action performed on [target]. */
public class CancelDispatcher(public val target: Any,
  public val kind: Int) : DialogInterface.OnCancelListener {
  public override fun onCancel(di: DialogInterface) {
    when (kind) {
      0 -> ((target as LruCache).cancelActionOrMap as Function0<*>).invoke()
      1 -> {
        val activity = target as VKCaptchaActivity
        // The key is cleared before the signal, so it is already null when the waiter is released.
        VKCaptchaActivity.captchaKey = null
        ConditionWaiter.signal()
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
      }
      else -> {
        val activity = target as VKConfirmationActivity
        VKConfirmationActivity.result = false
        activity.finish()
      }
    }
  }
}
