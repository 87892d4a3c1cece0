/*
 * Loads the slides, then the recommendation blocks; a failure is logged and skips whatever step
 * remains.
 */
package app.ui8

import android.util.Log

internal suspend fun IntroViewModel.updateRecBlocks() {
    try {
        loadIntroItems()
        loadRecBlocksForSegment()
    } catch (e: Throwable) {
        Log.e(tag, "updateRecBlocks: error", e)
    }
}
