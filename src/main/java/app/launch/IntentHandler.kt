/*
 * Marks the intent as pending on the view model, then has the view model handle it.
 */
package app.launch

import android.content.Intent

class IntentHandler(
    private val launch: LaunchViewModel,
    private val intent: Intent,
) {
    suspend fun handle() {
        launch.pendingIntent = intent
        launch.handleIntent(intent)
    }
}
