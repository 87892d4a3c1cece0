/*
 * Hands the receiver sink and EkInfo to reportProduct; nothing else is tracked.
 */
package app.analytics

import app.compose.reportProduct
import app.model.EkInfo
import app.analytics.core.AnalyticsSink

suspend fun AnalyticsSink.CarouselLoadCoroutine(info: EkInfo) {

    reportProduct(
        this,
        info
    )

}
