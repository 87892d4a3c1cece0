/*
 * Passes the receiver sink and the given EkInfo to reportProduct and tracks nothing else.
 */
package app.analytics

import app.compose.reportProduct
import app.model.EkInfo
import app.analytics.core.AnalyticsSink

suspend fun AnalyticsSink.BookConfigLoadCoroutine(info: EkInfo) {

    reportProduct(
        this,
        info
    )

}
