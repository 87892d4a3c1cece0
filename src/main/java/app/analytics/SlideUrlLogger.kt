/*
 * Adds the slide number and the URL's last path segment to the sink.
 */
package app.analytics

import android.net.Uri
import app.analytics.core.AnalyticsSink

class SlideUrlLogger(
    private val slideNumber: Int,
    private val url: String?
) : suspend (AnalyticsSink) -> Unit {

    override suspend fun invoke(sink: AnalyticsSink) {
        sink.add(slideNumber, "номер_слайда")
        // Only the last path segment of the URL is reported
        val segment = try {
            if (url.isNullOrBlank().not()) {
                val scheme = Uri.parse(url!!).scheme
                if (scheme.isNullOrBlank().not()) {
                    Uri.parse(url).pathSegments.last()
                } else {
                    null
                }
            } else {
                null
            }
        } catch (ignored: Exception) {
            null
        }
        sink.add(segment, "segment")
    }
}
