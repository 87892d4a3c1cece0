/*
 * When invoked, hands the sink and the stored EkInfo to SaleValidator.validate.
 */
package app.analytics

import app.model.EkInfo
import app.analytics.core.AnalyticsSink

class PlaybackActionLogger(
    private val ekInfo: EkInfo,
) : suspend (AnalyticsSink) -> Unit {
    override suspend fun invoke(sink: AnalyticsSink) {
        SaleValidator.validate(sink, ekInfo)
    }
}
