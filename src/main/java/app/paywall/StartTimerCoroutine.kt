/*
 * Handles one countdown tick: at zero or below it resets the timer, waits for initialization and
 * logs an analytics event with the package name; otherwise it refreshes the preview on the Default
 * dispatcher.
 */
package app.paywall

import app.analytics.PackageNameEvent
import app.analytics.PlayerErrorLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CardsViewModel.startTimer(countdownCount: Int) {
    // The parameter shadows the property, so a passed 1 still refreshes the preview and 0 ends the
    // timer.
    if (countdownCount < 1) {
        resetTimer()
        awaitInitialization()
        PlayerErrorLogger.instance.logEvent(
            "Плеер_Пэйвол_Таймер",
            event = PackageNameEvent(currentGoods?.packageName, null),
        )
    } else {
        withContext(Dispatchers.Default) {
            updatePreview()
        }
    }
}
