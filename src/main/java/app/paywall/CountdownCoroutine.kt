/*
 * Advances the countdown by one and runs startTimer on the main dispatcher, logging rather than
 * rethrowing any error.
 */
package app.paywall

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CardsViewModel.countdown() {
    try {
        // Post-decrement: a stored 3 passes 3 on and leaves 2 in the property.
        val current = countdownCount--
        withContext(Dispatchers.Main) {
            startTimer(current)
        }
    } catch (ignored: Throwable) {
        Log.d(tag, "startCountdownTimer error", ignored)
    }
}
