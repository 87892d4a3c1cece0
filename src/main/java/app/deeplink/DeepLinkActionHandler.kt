/*
 * Turns each routing decision from the deep-link view model into an effect on the hosting
 * activity: starting the main launch intent, starting one intent or several, finishing, or
 * nothing. Activity launches switch to the main dispatcher, so actions may be collected on any
 * thread.
 */
package app.deeplink

import app.di.IntentFactory
import app.intent.FinishActivity
import app.intent.NoOp
import app.intent.OpenIntent
import app.intent.OpenIntents
import app.intent.PaymentType
import app.intent.StartMainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.obteza.phone.service.deeplinking.activity.DeepLinkingActivity

suspend fun DeepLinkingActivity.DeepLinkActionHandler(action: PaymentType) {
    when (action) {
        StartMainActivity -> {
            withContext(Dispatchers.Main) {
                startActivity(IntentFactory.createLaunchIntent(this@DeepLinkActionHandler))
            }
        }

        // Unlike the launch branches, finish() runs on whatever dispatcher the caller uses.
        FinishActivity -> finish()
        is OpenIntent -> {
            withContext(Dispatchers.Main) {
                startActivity(action.intent)
            }
        }

        is OpenIntents -> {
            withContext(Dispatchers.Main) {
                startActivities(action.intents)
            }
        }

        NoOp -> Unit
    }
}
