/*
 * Runnable that passes a stored duration to a target chosen by variant. Variant 0, the only one
 * with a typed constructor, blocks its thread for time milliseconds and then resolves the Deferred
 * with Unit. Variants 1 to 3 forward the duration to their target's methods, and any other variant
 * hands it to a ComponentHolder's delegate as a TimeConsumer.
 */
package app.promise

import app.core2.ComponentHolder
import app.platform.RuntimeInfo
import app.timing.TimeConsumer
import com.my.tracker.obfuscated.f0_2
import com.my.tracker.obfuscated.x1_2
import io.sentry.android.core.AppComponentsBreadcrumbsIntegration

class DelayedTask(
    private val target: Any?,
    private val time: Long,
    private val variant: Int,
) : Runnable {

    // variant_0
    constructor(time: Long, target: Deferred) : this(target, time, 0)

    override fun run() {
        when (variant) {
            0 -> {
                val item = target as Deferred
                Thread.sleep(time)
                item.resolve(Unit)
            }
            1 -> {
                f0_2.r(target as f0_2, time)
            }
            2 -> {
                x1_2.c(target as x1_2, time)
            }
            3 -> {
                val component = target as AppComponentsBreadcrumbsIntegration
                component.c(time, null)
            }
            else -> {
                val component = target as ComponentHolder
                val state = RuntimeInfo.state
                (component.delegate as TimeConsumer).accept(time)
            }
        }
    }
}
