package account

import kotlinx.coroutines.delay

// Tries the block times - 1 times with a pause after each failure; the last try is not caught
suspend fun <T> retryWithDelay(delayMs: Long, times: Int, block: suspend () -> T): T {
    // With times = 3 the loop catches two failures and the third call runs uncaught, so
    // there are at most two pauses. When times is 1 or less the loop is skipped and block
    // runs once.
    val repeatCount = times - 1
    for (i in 0 until repeatCount) {
        try {
            return block()
        } catch (e: Throwable) {
            delay(delayMs)
        }
    }
    return block()
}

suspend fun <T> retryWithDefaults(block: suspend () -> T): T = retryWithDelay(500L, 3, block)
