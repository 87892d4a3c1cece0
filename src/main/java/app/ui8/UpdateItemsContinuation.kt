/*
 * Loads intro slides and logs any failure instead of rethrowing it; resume calls this.
 */
package app.ui8

import android.util.Log

internal suspend fun IntroViewModel.updateItems() {
    try {
        loadIntroItems()
    } catch (e: Throwable) {
        Log.e(tag, "updateItems: error", e)
    }
}
