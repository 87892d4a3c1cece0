package app.analytics

import app.compose.ComposeHelpers
import app.model.EkInfo
import app.analytics.core.AnalyticsSink

suspend fun AnalyticsSink.CarouselLoadCoroutine(info: EkInfo) {

    // Carousel load reports only the product fields of info.
    ComposeHelpers.reportProduct(
        target = this,
        info = info
    )

}
