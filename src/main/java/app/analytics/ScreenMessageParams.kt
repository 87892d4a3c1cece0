package app.analytics

import app.analytics.core.AnalyticsSink
import app.model.EkInfo

/**
 * The content card's opening event's parameters as the block EventLogger runs: the screen it was
 * opened from. The title's product fields (ScreenMessageCoroutine's ComposeHelpers.reportProduct,
 * a hub not in the build) are not written yet.
 */
fun ScreenMessageCoroutine(info: EkInfo, fromScreen: String): suspend AnalyticsSink.() -> Unit =
    { track(value = fromScreen, field = "экран_с_которого_перешли") }
