/*
 * Sends the given EkInfo, together with the receiver sink, to reportProduct; no other fields are
 * added.
 */
package app.analytics

import app.compose.reportProduct
import app.model.EkInfo
import app.analytics.core.AnalyticsSink

suspend fun AnalyticsSink.BookLoadCoroutine(info: EkInfo) {

    reportProduct(
        this,
        info
    )

}
