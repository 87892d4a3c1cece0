package app.device2

import android.net.nsd.NsdServiceInfo
import io.sentry.android.core.SentryLogcatAdapter

/** A service that could not be resolved (ServiceCallbacks kind 0). */
internal class ResolveFailedCallback : Function2<Any?, Any?, Any?> {
    override fun invoke(
        info: Any?,
        code: Any?,
    ): Any? {
        // Argument order matches ResolveListener.onResolveFailed (service info, then error
        // code); logging is the only effect.
        val serviceInfo =
            info as
            NsdServiceInfo
        val errorCode = code as Int
        SentryLogcatAdapter.e(
            "BtvDeviceSearch",
            "Resolve failed: $errorCode serviceInfo: $serviceInfo",
        )
        return Unit
    }
}
