/*
 * Turns billing screen states into effects on the billing activity. A loading state shows or hides
 * the progress bar. A close state maps the billing status to an activity result, stores the error
 * as an extra and finishes the activity.
 */
package billing

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import info.zalvirex.btv.R
import app.screen.CloseScreen
import screen.LoadingScreenState
import app.screen.ScreenState
import app.billing.BillingStatus
import tv.obteza.phone.service.billing.google.GoogleBillingActivity

/**
 * Applies a billing screen state to the activity: toggles the progress bar or
 * finishes the activity with the result.
 */
internal class BillingResultCoroutine(
  private val activity: GoogleBillingActivity
) {
  public suspend fun handle(payload: ScreenState) {
    when (payload) {
      is LoadingScreenState -> {
        val isLoading: Boolean = payload.isLoading
        // The !! throws if the layout has no pbLoading view; posting queues the visibility change
        // on that view's message queue, so handle can run on any dispatcher.
        activity.findViewById<ProgressBar>(R.id.pbLoading)!!.apply {
          // Updated on the view's UI thread
          post {
            visibility = if (isLoading) View.VISIBLE else View.GONE
          }
        }
      }

      is CloseScreen -> {
        val closeState: CloseScreen = payload
        val statusCode: BillingStatus = closeState.status
        val resultCode = when (statusCode) {
          BillingStatus.SUCCESS -> Activity.RESULT_OK
          BillingStatus.CANCELLED -> Activity.RESULT_CANCELED
          // Errors finish with result code 2, which differs from both RESULT_OK and
          // RESULT_CANCELED, so callers must check for it explicitly.
          BillingStatus.ERROR -> 2
        }
        activity.setResult(resultCode, Intent().putExtra("BILLING_RESULT_ERROR", closeState.error))
        activity.finish()
        // Called after finish so that the closing transition uses the no-animation resource for
        // both enter and exit.
        activity.overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation)
      }
    }
  }
}
