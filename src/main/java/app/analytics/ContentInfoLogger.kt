/*
 * Fills an AnalyticsSink with one content item's attributes when invoked as a suspend function:
 * type label, title and partner from the metadata, fixed sale values, and a flag from the
 * refreshed profile. The type label is computed twice and added under two keys.
 */
package app.analytics

import account.MediaHelper
import app.bootstrap.BaseApplication.Companion.globalContext
import app.model.EkMetadata2
import app.analytics.core.AnalyticsSink

class ContentInfoLogger(
    private val metadata: EkMetadata2
) : suspend (AnalyticsSink) -> Unit {
    override suspend fun invoke(sink: AnalyticsSink) {
        sink.add(MediaHelper.getTypeLabel(metadata, globalContext), "тип_контента")
        sink.add(metadata.title, "название_ек")
        sink.add(metadata.partnerLabel, "поставщик")
        // Sale model and paid status are constants here (a free title), not read from the metadata.
        sink.add("FREE", "модель_продажи")

        // Refreshed on every invocation through the lazy repository held by PlayerErrorLogger.
        val profile = PlayerErrorLogger.lazyRepository.value.refresh()

        sink.add(profile.isZalviRex, "режим_ого")
        sink.add("false", "статус_платности")
        val messageId = MediaHelper.getTypeLabel(metadata, globalContext)
        sink.add(messageId, "тип_ек")
    }
}
