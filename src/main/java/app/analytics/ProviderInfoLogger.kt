/*
 * Adds title, provider, sale model, profile flag and paid status for a search hint. The hint may
 * be null, so everything except the fixed values can be null.
 */
package app.analytics

import app.model.SearchHint
import app.analytics.core.AnalyticsSink

class ProviderInfoLogger(
    private val searchHint: SearchHint?,
) : suspend (AnalyticsSink) -> Unit {

    override suspend fun invoke(sink: AnalyticsSink) {
        sink.add(searchHint?.title, "название_ек")

        // The provider is recognised by the host of the embedded player URL
        val provider = when {
            // Checks run top to bottom, so a URL containing several of these hosts gets the first
            // match; a null hint or URL gives null.
            searchHint?.embeddedUrl?.contains("more.tv") == true -> "MORETV"
            searchHint?.embeddedUrl?.contains("tvigle.ru") == true -> "TVIGLE"
            searchHint?.embeddedUrl?.contains("rutube.ru") == true -> "RUTUBE"
            else -> null
        }
        sink.add(provider, "поставщик")
        sink.add("FREE", "модель_продажи")

        val profile = PlayerErrorLogger.lazyRepository.value.refresh()

        sink.add(profile.isZalviRex, "режим_ого")
        sink.add("false", "статус_платности")
    }
}
