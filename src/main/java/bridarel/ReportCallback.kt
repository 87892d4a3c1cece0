/*
 * Turns the outcome of a promise into a follow-up event named after the source event with a
 * _success or _failure suffix. The kind given by Event.reportWithPromise picks the branch: 0 is
 * success and any other value is failure. When the source event has a bridarel id, the follow-up
 * event carries the source parameters, the origin id and the elapsed timespan from the shared
 * TimespanSupplier. Otherwise it is created bare.
 */
package bridarel

import app.events.EventFactory
import app.promise.BooleanValue
import app.promise.PromiseValue
import app.util.MapUtils

class ReportCallback(
    private val event: Event,
    private val timespanSupplier: TimespanSupplier,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (kind) {
            0 -> {
                val timespan = timespanSupplier()
                val name = "${event.eventName}_success"
                val bridarelId = event.bridarelId()
                val sEvent = if (bridarelId != null) {
                    // Adds the origin id straight into the source event's parameters
                    val builder = ParamsBuilder(event.parameters)
                    builder.put(bridarelId, "origin_bridarel_id")
                    EventFactory.createEvent(name, builder.build(timespan))
                } else {
                    // Without an bridarel id the event is created with no parameters, so neither
                    // the timespan nor the source parameters are sent.
                    EventFactory.createEvent(name)
                }
                sEvent.send()
            }
            else -> {
                // The failure value must be a PromiseValue or this cast throws. A null message
                // only leaves out the reason key.
                val message = (p as PromiseValue).message
                val timespan = timespanSupplier()
                val name = "${event.eventName}_failure"
                val bridarelId = event.bridarelId()
                val errorEvent = if (bridarelId != null) {
                    val builder = ParamsBuilder(event.parameters)
                    builder.put(bridarelId, "origin_bridarel_id")
                    MapUtils.putValue(builder.map, "error", BooleanValue(true))
                    if (message != null) builder.put(message, "reason")
                    EventFactory.createEvent(name, builder.build(timespan))
                } else {
                    EventFactory.createEvent(name)
                }
                errorEvent.send()
            }
        }
    }
}
