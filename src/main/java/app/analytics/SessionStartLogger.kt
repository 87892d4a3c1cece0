/*
 * Invoking adds only the product fields reportProduct writes for the EkInfo.
 */
package app.analytics

import app.compose.reportProduct
import app.model.EkInfo
import app.analytics.core.AnalyticsSink

class SessionStartLogger(private val ekInfo: EkInfo) : suspend (AnalyticsSink) -> Unit {
    override suspend fun invoke(sink: AnalyticsSink) {
        reportProduct(sink, ekInfo)
    }
}
