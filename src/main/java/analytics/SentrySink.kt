/*
 * Sends user details and errors to Sentry through the T0_2.b() entry point. For an error, each
 * parameter is passed to x. A list holding an MD5 hex string of the message and the stack trace
 * text goes to t, and the throwable goes to G. After that, each parameter key is passed to v.
 * Events and registration dates cause no calls.
 */
package analytics

import Eb.a_2
import app.ui.player.stackTraceToString
import app.util3.C_2
import app.util3.x_2
import com.google.firebase.messaging.A_2
import h4.E0
import io.sentry.T0_2
import io.sentry.protocol.E_2
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Date
import org.json.JSONException
import org.json.JSONObject
import repository.getGlobalRepository

class SentrySink : AnalyticsSink {

    override fun setProfileAttributes(profileParams: HashMap<String, String?>) {
        var user: A_2 = A_2(profileParams, 20)
        T0_2.b().B(user);
    }

    override fun setUserId(id: String) {
        var user: E_2 = E_2()
        user.b = id
        // The map is created only when absent, so entries already in h are kept alongside
        // DeviceId.
        if (user.h == null) {
            user.h = C_2.z(x_2.a)
        }
        user.h?.put("DeviceId", getGlobalRepository().deviceId.value)
        T0_2.b().u(user);
    }

    override fun clearUserId() {
        var user: E0 = E0(23)
        T0_2.b().B(user);
    }

    override fun recordError(throwable: Throwable, errorParams: JSONObject) {
        errorParams.keys().forEach { key ->
            val value = try {
                // Each value is passed as its toString text. A key whose lookup throws is skipped.
                errorParams.get(key).toString()
            } catch (e: JSONException) {
                return@forEach
            }

            T0_2.b().x(key, value);
        }

        // hash stays empty when the message is null or MD5 is unavailable, so the first list
        // element can be an empty string.
        var hash = ""
        throwable.message?.let { message ->
            try {
                val bytesOfMessage = message.toByteArray(a_2.a)

                val md = MessageDigest.getInstance("MD5")
                val digest = md.digest(bytesOfMessage)
                val sb = StringBuilder()

                digest.forEach { b ->
                    var s = Integer.toHexString(0xFF and b.toInt())
                    while (s.length < 2) {
                        s = "0$s"
                    }
                    sb.append(s)
                }

                hash = sb.toString()
            } catch (ex: NoSuchAlgorithmException) {
                ex.printStackTrace()
            }
        }

        T0_2.b().t(arrayListOf(hash, throwable.stackTraceToString()));
        T0_2.b().G(throwable);

        // These calls come only after G has received the throwable, and they use the same keys as
        // the first loop.
        errorParams.keys().forEach { key ->
            T0_2.b().v(key);
        }
    }

    override fun trackEvent(vars: JSONObject, name: String?, label: String?) {

    }

    override fun recordRegistration(date: Date) {

    }

}
