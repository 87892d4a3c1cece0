/*
 * Provides a process-wide wait and wake-up on one lock and condition: await blocks until signal
 * wakes every waiting thread, and an interrupt during the wait returns quietly without rethrowing.
 */
package app.sdk.support

import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

internal object ConditionWaiter {
    val locker: ReentrantLock = ReentrantLock()
    val condition: Condition = this.locker.newCondition()

    @JvmStatic
    fun await() {
        try {
            this.locker.lock()
            try {
                this.condition.await()
            } finally {
                this.locker.unlock()
            }
        } catch (e: InterruptedException) {}
    }

    @JvmStatic
    fun signal() {
        this.locker.lock()
        try {
            this.condition.signalAll()
        } finally {
            this.locker.unlock()
        }
    }
}
