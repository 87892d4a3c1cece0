/*
 * Supplies zero-argument factories chosen by kind: kind 0 returns SystemClock.elapsedRealtime() in
 * milliseconds, and any other kind returns a new empty StringBuilder on each call.
 */
package app.sdk.support

import android.os.SystemClock
import kotlin.jvm.internal.Lambda

class ElapsedTimeSupplier(
    arity: Int,
    private val kind: Int
) : Lambda<Any>(arity), () -> Any {
    override fun invoke(): Any = when(kind) {
        0 -> SystemClock.elapsedRealtime()
        else -> StringBuilder()
    }

    companion object {
        @JvmField
        val ELAPSED_REALTIME = ElapsedTimeSupplier(0, 0)

        @JvmField
        val NEW_BUILDER = ElapsedTimeSupplier(0, 1)
    }
}
