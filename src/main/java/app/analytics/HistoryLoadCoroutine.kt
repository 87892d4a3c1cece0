package app.analytics

import app.compose.ComposeHelpers
import app.model.EkInfo
import app.analytics.core.AnalyticsSink

suspend fun AnalyticsSink.HistoryLoadCoroutine(info: EkInfo) {

    // History load reports only the product fields of info.
    ComposeHelpers.reportProduct(
        this,
        info
    )

}
