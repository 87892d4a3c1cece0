/*
 * Forwards the receiver sink and EkInfo to reportProduct, with no fields of its own.
 */
package app.analytics

import app.compose.reportProduct
import app.model.EkInfo
import app.analytics.core.AnalyticsSink

suspend fun AnalyticsSink.BookRefreshCoroutine(info: EkInfo) {

    reportProduct(
        this,
        info
    )

}
