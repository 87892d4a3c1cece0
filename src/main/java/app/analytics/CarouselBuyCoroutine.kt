/*
 * Adds the package metadata's product fields to the sink, calls sendResult, then tracks a fixed
 * carousel paywall label under open_from.
 */
package app.analytics

import app.model.PackageMetadata
import app.util4.AppHelpers
import app.analytics.core.AnalyticsSink

suspend fun AnalyticsSink.CarouselBuyCoroutine(metadata: PackageMetadata) {

    AppHelpers.addProductFields(this, metadata)
    AppHelpers.sendResult(this)

    this.track(value = "Пэйвол_Карусель",
        field = "open_from")

}
