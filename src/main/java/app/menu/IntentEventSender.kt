/*
 * Wraps an Intent in OpenScreenEvent and sends it through effectChannel.
 */
package app.menu

import android.content.Intent
import menu.state.OpenScreenEvent

suspend fun ProfileViewModel.sendIntentEvent(intent: Intent) {
    effectChannel.send(OpenScreenEvent(intent))
}
