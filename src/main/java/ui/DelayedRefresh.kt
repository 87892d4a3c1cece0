/*
 * Suspends the caller for 400 ms, then asks the Refresher to refresh with null.
 */
package ui

import data.Refresher
import kotlinx.coroutines.delay

class DelayedRefresh(
    private val kind: Refresher,
) {
    suspend fun run() {
        delay(400)
        kind.refresh(null)
    }
}
