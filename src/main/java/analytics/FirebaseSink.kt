/*
 * Sends profile properties, events, a registration date and user ID changes to Firebase Analytics
 * through one instance fetched at construction. Events are copied from JSON into a Bundle under
 * the same keys before logging.
 */
package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

class FirebaseSink(context: Context) : AnalyticsSink {

    val analytics: FirebaseAnalytics

    init {
        analytics = FirebaseAnalytics.getInstance(context)
    }

    override fun setProfileAttributes(profileParams: HashMap<String, String?>) {
        // Each entry becomes a user property with its string value passed as is, null included.
        profileParams.forEach { entry ->
            analytics.setUserProperty(entry.key, entry.value)
        }

    }

    override fun recordError(throwable: Throwable, errorParams: JSONObject) {
    }

    override fun trackEvent(vars: JSONObject, name: String?, label: String?) {

        val preBundle = Bundle()

        vars.keys().forEach { key ->
            val rawValue = try {
                vars[key]
            } catch (e: JSONException) {
                // A key whose lookup throws is skipped, and the other keys are still copied.
                return@forEach
            }

            // Only Float, Double, Int, Long and String values are copied; any other value type is dropped
            // without notice.
            if (rawValue is Float) {
                preBundle.putFloat(key, rawValue)
            } else if (rawValue is Double) {
                preBundle.putDouble(key, rawValue)
            } else if (rawValue is Long) {
                preBundle.putLong(key, rawValue)
            } else if (rawValue is Int) {
                preBundle.putInt(key, rawValue)
            } else if (rawValue is String) {
                preBundle.putString(key, rawValue)
            }
        }

        // The name is logged with the copied parameters. A label, if present, is logged as a
        // second, separate event with no parameters. An exception from either call is swallowed,
        // so a failure while logging the name also skips the label.
        try {
            name?.let {
                analytics.logEvent(name, preBundle)
            }

            label?.let {
                analytics.logEvent(label, null as Bundle?)
            }
        } catch (ex: Exception) {
        }
    }

    override fun recordRegistration(date: Date) {
        // The date is stored as its default toString text, not as a formatted or numeric value.
        analytics.setUserProperty("Дата_регистрации", date.toString())
    }

    override fun clearUserId() {
        analytics.setUserId(null)
        // Clearing also calls resetAnalyticsData, so it does more than unset the ID.
        analytics.resetAnalyticsData()
    }

    override fun setUserId(id: String) {
        analytics.setUserId(id)
    }
}
