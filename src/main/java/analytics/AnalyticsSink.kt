package analytics

import java.util.Date
import org.json.JSONObject

/** A destination of the app's analytics (AppMetrica, Firebase, Sentry): events, errors and the user's profile. */
interface AnalyticsSink {
    fun setProfileAttributes(profileParams: HashMap<String, String?>)
    fun recordError(throwable: Throwable, errorParams: JSONObject)
    fun trackEvent(vars: JSONObject, name: String?, label: String?)
    fun recordRegistration(date: Date)
    fun clearUserId()
    fun setUserId(id: String)
}
