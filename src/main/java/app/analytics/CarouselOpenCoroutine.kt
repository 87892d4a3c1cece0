/*
 * Same steps as the carousel buy event: product fields from the metadata, then sendResult, then a
 * fixed paywall label under open_from.
 */
package app.analytics

import app.model.PackageMetadata
import app.util4.AppHelpers
import app.analytics.core.AnalyticsSink

suspend fun AnalyticsSink.CarouselOpenCoroutine(metadata: PackageMetadata) {

    AppHelpers.addProductFields(this, metadata)
    AppHelpers.sendResult(this)

    this.track(value = "Пэйвол",
        field = "open_from")

}
