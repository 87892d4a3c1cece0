/*
 * Calls reportProduct with the receiver sink and the given EkInfo, and does nothing more.
 */
package app.analytics

import app.compose.reportProduct
import app.model.EkInfo
import app.analytics.core.AnalyticsSink

suspend fun AnalyticsSink.BookScreenLoadCoroutine(info: EkInfo) {

    reportProduct(
        this,
        info
    )

}
