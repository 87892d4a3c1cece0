package extension

import app.download4.RestStorageFacade
import com.google.gson.JsonObject
import io.sentry.android.core.SentryLogcatAdapter

/**
 * A box playing a title may report only its id: the title's name and poster are then read from the
 * backend. Any other status, or a failed read, is returned as it came.
 */
suspend fun fetchTitleDetails(node: JsonObject, client: RestStorageFacade): JsonObject {
    if (node.has("title") || node.get("mediaType")?.asString != "CONTENT") return node
    try {
        val info = client.loadPage(node.get("id").asString.toInt())
        node.addProperty("title", info.title)
        if (!node.has("posterUrl")) node.addProperty("posterUrl", info.posterUrl)
    } catch (e: Exception) {
        SentryLogcatAdapter.d("StatusExtension", "fetchTitleDetails error", e)
    }
    return node
}
