/*
 * Tracks retry attempts per key in the logger's SharedPreferences and reports whether a key is
 * still inside its backoff window. recordAttempt stores the attempt time under the key and a
 * counter under "count#" plus the key. isThrottled works out the remaining wait from both values,
 * and reset deletes them.
 */
package app.sdk.support

import kotlin.math.min

internal class RetryThrottle(
    private val store: VkLogger,
    private val base: Long,
    private val max: Long
) {
    private val multiplier = 1.5f

    private val clock: () -> Any = ElapsedTimeSupplier.ELAPSED_REALTIME

    fun recordAttempt(key: String) {
        val currentTime = (clock() as Number).toLong()
        synchronized(store) {
            // The default of -1 makes the first recorded attempt store a count of 0.
            val count = store.prefs.getInt("count#${key}", -1) + 1
            store.prefs.edit()
                .putLong(key, currentTime)
                .putInt("count#${key}", count)
                .apply()
        }
    }

    fun reset(key: String) {
        if(!store.prefs.contains(key)) {
            return
        }
        store.prefs.edit()
            .remove(key)
            .remove("count#${key}")
            .apply()
    }

    fun isThrottled(key: String): Boolean = store.prefs.contains(key) && limitDuration(key) > 0

    private fun limitDuration(key: String): Long {
        var lastTime = 0L
        var count = 0
        synchronized(store) {
            lastTime = store.prefs.getLong(key, Long.MAX_VALUE)
            count = store.prefs.getInt("count#${key}", 0)
        }
        val currentTime = (clock() as Number).toLong()
        val timeSinceLastAttempt = currentTime - lastTime
        // Backoff grows by the multiplier for each recorded attempt, capped at max
        var currentBackoff = base
        for(i in 0 until count) {
            currentBackoff = (currentBackoff * multiplier).toLong()
        }
        currentBackoff = min(currentBackoff, max)
        // With base 1000, count 2 and max 5000, the backoff grows 1000→1500→2250 ms, so 500 ms
        // after the last attempt 1750 ms remain. A negative elapsed time returns 0.
        return if(timeSinceLastAttempt < 0 || timeSinceLastAttempt >= currentBackoff) 0 else currentBackoff - timeSinceLastAttempt
    }
}
