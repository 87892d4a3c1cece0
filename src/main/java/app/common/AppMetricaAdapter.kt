package app.common

/** The app's identity that analytics report, filled once at start-up (AppInitTask step 4). */
object AppMetricaAdapter {
    class AppParams {
        var appId: String = ""
        var appVersion: String = ""
        var appMode: String = ""
        var store: String = ""
    }

    private val params = AppParams()

    @JvmStatic
    fun appParams(): AppParams = params
}
