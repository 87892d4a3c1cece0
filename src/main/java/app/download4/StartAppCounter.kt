/*
 * Reads the value under getStartAppCount through runInBackground, then passes it plus one back
 * under the same key.
 */
package app.download4

import preferences.SharedHelpers

class StartAppCounter(private val owner: ContextHolder) {
    suspend fun run() {
        val ctx = owner.context
        // Reading through Number accepts any numeric type, e.g. 4 comes back and 5 is written.
        val previous = (SharedHelpers.runInBackground(ctx, 0, "getStartAppCount") as Number).toInt()
        SharedHelpers.runInBackgroundUnit(ctx, previous + 1, "getStartAppCount")
    }
}
