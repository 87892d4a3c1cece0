/*
 * Bridges NsdManager's resolve listener to two callback objects: a failed resolve passes the
 * service and its error code to the failure callback, and a resolved service goes to the success
 * callback.
 */
package app.device2

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo

internal class ResolveListenerAdapter(
    private val successCallback: ResolvedCallback,
    private val failureCallback: ResolveFailedCallback,
) : NsdManager.ResolveListener {
    override fun onResolveFailed(
        serviceInfo: NsdServiceInfo,
        errorCode: Int,
    ) {
        failureCallback.invoke(
            serviceInfo,
            errorCode,
        )
    }

    override fun onServiceResolved(serviceInfo: NsdServiceInfo) {
        successCallback.invoke(
            serviceInfo,
        )
    }
}
