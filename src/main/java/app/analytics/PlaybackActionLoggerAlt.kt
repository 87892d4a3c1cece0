/*
 * Same as PlaybackActionLogger: invoking passes the sink and EkInfo to SaleValidator.validate.
 */
package app.analytics

import app.model.EkInfo
import app.analytics.core.AnalyticsSink

class PlaybackActionLoggerAlt(
    private val ekInfo: EkInfo,
) : suspend (AnalyticsSink) -> Unit {
    override suspend fun invoke(sink: AnalyticsSink) {
        SaleValidator.validate(sink, ekInfo)
    }
}
