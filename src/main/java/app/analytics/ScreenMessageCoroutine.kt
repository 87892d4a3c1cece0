/*
 * Reports the EkInfo through reportProduct, then tracks the caller-supplied fromScreen string
 * under the экран_с_которого_перешли field.
 */
package app.analytics

import app.compose.reportProduct
import app.model.EkInfo
import app.analytics.core.AnalyticsSink

suspend fun AnalyticsSink.ScreenMessageCoroutine(info: EkInfo, fromScreen: String) {

    reportProduct(
        this,
        info
    )

    this.track(value = fromScreen,
        field = "экран_с_которого_перешли")

}
