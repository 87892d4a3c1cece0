package app.analytics.core

import analytics.AppMetricaSink
import analytics.FirebaseSink
import android.util.Log
import com.google.firebase.FirebaseApp
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

/**
 * Base of the app's event loggers (one object per screen or feature). An event is a name, an
 * optional label and a block that writes its parameters into an [AnalyticsSink]; the event then
 * goes to every analytics destination in [sinks].
 */
open class EventLogger {

    /** Builds the parameters with [block] (a `suspend AnalyticsSink.() -> Unit`) and sends the event. */
    fun log(name: String, label: String? = null, block: Any? = null) {
        params(name, block) { params ->
            for (sink in sinks) {
                sink.trackEvent(params.vars, name, label)
            }
        }
    }

    fun logEvent(name: String, label: String? = null, params: Any? = null) = log(name, label, params)

    /** Reports [throwable] to every destination, with the parameters [block] writes. */
    fun sendException(throwable: Throwable, block: Any? = null) {
        params(throwable.toString(), block) { params ->
            for (sink in sinks) {
                sink.recordError(throwable, params.vars)
            }
        }
    }

    /** Hands the parameters to [send] once [block] has written them: a block may suspend (to read the profile). */
    private fun params(name: String, block: Any?, send: (AnalyticsSink) -> Unit) {
        val params = AnalyticsSink()
        if (block == null) return send(params)
        @Suppress("UNCHECKED_CAST")
        (block as suspend AnalyticsSink.() -> Unit).startCoroutine(params, Continuation(EmptyCoroutineContext) { result ->
            // A failing parameter block only loses its parameters; logging never throws to the caller.
            result.exceptionOrNull()?.let { Log.e(TAG, "parameters of $name failed", it) }
            send(params)
        })
    }

    companion object {
        const val TAG = "EventLogger"

        /** The destinations: AppMetrica always, Firebase once its default app is initialised. */
        @JvmStatic
        val sinks: MutableList<analytics.AnalyticsSink> by lazy {
            val list = mutableListOf<analytics.AnalyticsSink>(AppMetricaSink())
            val firebase = try {
                FirebaseApp.getInstance().applicationContext
            } catch (e: IllegalStateException) {
                null
            }
            if (firebase != null) list.add(FirebaseSink(firebase))
            list
        }

        /** [logger]'s event; the trailing mask of R8's default-argument form is ignored. */
        @JvmStatic
        fun logEvent(logger: EventLogger?, name: String, label: String? = null, params: Any? = null, mask: Int = 0) {
            (logger ?: EventLogger()).log(name, label, params)
        }

        /** [name] through a plain logger of no screen. */
        @JvmStatic
        fun logEvent(name: String, block: Any? = null) {
            logEvent(null, name, null, block)
        }

        @JvmStatic
        fun log(logger: EventLogger?, name: String, label: String? = null, block: Any? = null, mask: Int = 0) {
            logEvent(logger, name, label, block, mask)
        }

        @JvmStatic
        fun log(logger: EventLogger?, name: String, block: Any?) {
            logEvent(logger, name, null, block)
        }
    }
}

/** [name] through this logger, with its parameters block (the member, for callers that import it as a function). */
@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun EventLogger.logEvent(name: String, label: String? = null, params: Any? = null) {
    log(name, label, params)
}
