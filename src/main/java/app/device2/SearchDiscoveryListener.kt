/*
 * Receives NSD discovery events for the manager. Each found service is resolved through the
 * manager's NsdManager with a pair of success and failure callbacks. Each lost service is handed
 * to handleServiceLost on a coroutine in the manager's scope. Start and stop events are only
 * logged, and their failures are sent through Sentry's logcat adapter.
 */
package app.device2

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.util.Log
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchDiscoveryListener(
    private val manager: NsdDeviceResolver,
) : NsdManager.DiscoveryListener {
    override fun onDiscoveryStarted(regType: String) {
        Log.d(
            "BtvDeviceSearch",
            "Service discovery started",
        )
    }

    override fun onServiceFound(service: NsdServiceInfo) {
        val successCallback = ResolvedCallback(manager, service)
        val failureCallback = ResolveFailedCallback()
        // The NsdManager may be released concurrently, so it is only used under the lock
        synchronized(manager.lock) {
            // A null nsdManager skips the resolve without calling either callback, so the service
            // is neither emitted nor reported as failed.
            manager.nsdManager?.resolveService(
                service,
                ResolveListenerAdapter(
                    successCallback = successCallback,
                    failureCallback = failureCallback,
                ),
            )
        }
    }

    override fun onServiceLost(service: NsdServiceInfo) {
        // The work is launched rather than called directly, since handleServiceLost suspends and
        // this callback is not a suspend function.
        manager.scope.launch(
            Dispatchers.IO,
        ) {
            handleServiceLost(
                manager,
                service,
            )
        }
    }

    override fun onDiscoveryStopped(serviceType: String) {
        Log.d(
            "BtvDeviceSearch",
            "Discovery stopped: $serviceType",
        )
    }

    override fun onStartDiscoveryFailed(
        serviceType: String,
        i: Int,
    ) {
        SentryLogcatAdapter.e(
            "BtvDeviceSearch",
            "Discovery failed: Error code:$i",
        )
    }

    override fun onStopDiscoveryFailed(
        serviceType: String,
        i: Int,
    ) {
        SentryLogcatAdapter.e(
            "BtvDeviceSearch",
            "Discovery failed: Error code:$i",
        )
    }
}
