/*
 * Forwards profile attributes, named events and user ID changes to AppMetrica as one
 * AnalyticsSink. Profile values arrive as strings, are typed one at a time into one builder, and
 * are sent in a single report. Errors and registration dates are accepted but cause no calls here.
 */
package analytics

import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.profile.Attribute
import io.appmetrica.analytics.profile.UserProfile
import java.util.Date
import org.json.JSONObject

class AppMetricaSink : AnalyticsSink {

    override fun setProfileAttributes(profileParams: HashMap<String, String?>) {
        var userProfile = UserProfile.newBuilder()
        profileParams.keys.forEach { key ->
            var value = profileParams[key]

            // A number is tried first, so "1" or "0" becomes a numeric attribute and never a
            // boolean. Null values fall through every branch and are skipped.
            var doubleValue: Double? = value?.toDoubleOrNull()
            if (doubleValue != null) {
                userProfile.apply(Attribute.customNumber(key).withValue(doubleValue))
            } else {
                var booleanValue: Boolean? = null
                if (value != null) {
                    // Only the exact lowercase spellings match, so "True" or "yes" stays a string
                    // attribute.
                    when (value) {
                        "true" -> booleanValue = true
                        "false" -> booleanValue = false
                    }
                }
                if (booleanValue != null) {
                    userProfile.apply(Attribute.customBoolean(key).withValue(booleanValue))
                } else {
                    if (value != null) {
                        userProfile.apply(Attribute.customString(key).withValue(value))
                    }
                }
            }
        }

        // The report is sent even when every value was null and no attribute was added.
        AppMetrica.reportUserProfile(userProfile.build())
    }

    override fun recordError(throwable: Throwable, errorParams: JSONObject) {
    }

    override fun trackEvent(vars: JSONObject, name: String?, label: String?) {
        // Events without a name are dropped, and label is ignored. The vars are sent as their JSON
        // text.
        name?.let {
            AppMetrica.reportEvent(name, vars.toString())
        }
    }

    override fun recordRegistration(date: Date) {
    }

    override fun clearUserId() {
        AppMetrica.setUserProfileID(null)
    }

    override fun setUserId(id: String) {
        AppMetrica.setUserProfileID(id)
    }
}
