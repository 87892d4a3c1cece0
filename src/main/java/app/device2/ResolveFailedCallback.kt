package app.device2

import android.net.nsd.NsdServiceInfo
import io.sentry.android.core.SentryLogcatAdapter

/** A service that could not be resolved (ServiceCallbacks kind 0). */
internal class ResolveFailedCallback : Function2<Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        // Argument order matches ResolveListener.onResolveFailed (service info, then error
        // code); logging is the only effect.
        val a =
            p1 as
            NsdServiceInfo
        val b = p2 as Int
        SentryLogcatAdapter.e(
            "BtvDeviceSearch",
            "Resolve failed: $b serviceInfo: $a",
        )
        return Unit
    }
}
