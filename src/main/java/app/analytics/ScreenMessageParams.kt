package app.analytics

import app.analytics.core.AnalyticsSink
import app.model.EkInfo

/**
 * The content card's opening event's parameters as the block EventLogger runs: the first commit's
 * AnalyticsSink.ScreenMessageCoroutine (the title's product fields, then the screen it was opened from).
 */
fun ScreenMessageCoroutine(info: EkInfo, fromScreen: String): suspend AnalyticsSink.() -> Unit =
    { this.ScreenMessageCoroutine(info, fromScreen) }
