/*
 * Each call measures the span from the stored start to now and returns it in a fresh builder.
 */
package bridarel

import app.time.Timestamps

class TimespanSupplier(private val startTimeMillis: Long) : () -> ParamsBuilder {

    override fun invoke(): ParamsBuilder {
        AppUtils.instance
        val timespan = Timestamps.fromMillis(System.currentTimeMillis()) - startTimeMillis
        return ParamsBuilder(LinkedHashMap()).apply { put(timespan, "timespan") }
    }
}
