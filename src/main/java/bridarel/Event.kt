/*
 * Wraps an event name and its parameter map and reports it in two ways. send posts a copy under a
 * BRIDAREL_ prefix with a timestamp and a version. reportWithPromise sends at once, then hooks
 * ReportCallback objects onto a promise so that a later follow-up event carries the time elapsed
 * since the start.
 */
package bridarel

import app.promise.DeferredPromise
import app.promise.ExecutorChain
import app.promise.LongValue
import app.promise.MapPutFunction
import app.promise.ResultFunction
import app.promise.Value
import app.time.Timestamps
import app.util.MapUtils

class Event(val eventName: String, val parameters: LinkedHashMap<String, Any>) {
    constructor(name: String, builder: ParamsBuilder) : this(name, builder.apply { put("event_name", name) }.map)

    fun bridarelId(): Long? {
        // Null when bridarel_id is absent or its type is not 1. A type-1 value must be a LongValue,
        // or the cast throws.
        val value = parameters["bridarel_id"] as Value? ?: return null
        if (value.type != 1) return null
        return (value as LongValue).value
    }

    fun send() {
        AppUtils.clock
        AppUtils.reporter.send(
            Event(
                "BRIDAREL_$eventName",
                LinkedHashMap<String, Any>().apply {
                    MapUtils.forEachEntry(parameters, MapPutFunction(this, 2))
                    // These keys are put after the copied entries, so timestamp and version
                    // replace any parameter of the same name.
                    put("timestamp", Timestamps.fromMillis(System.currentTimeMillis()))
                    put("version", 1)
                }
            )
        )
    }

    fun reportWithPromise(promise: DeferredPromise) {
        AppUtils.instance
        val timespanSupplier = TimespanSupplier(Timestamps.fromMillis(System.currentTimeMillis()))
        send()
        // Both callbacks share one TimespanSupplier, so success and failure measure from the same
        // start.
        ExecutorChain.chainThen(
            ExecutorChain.chainThen(promise, ReportCallback(this, timespanSupplier, 0)),
            ResultFunction.UNWRAP_RESULT,
            ReportCallback(this, timespanSupplier, 1)
        )
    }

}
