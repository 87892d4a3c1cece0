/*
 * Handles a lost service by marking its name and dropping its pending entry. After five seconds it
 * emits the descriptor only if handleResolved has not cleared the name in the meantime.
 */
package app.device2

import android.net.nsd.NsdServiceInfo
import android.util.Log
import app.device2.NsdDeviceResolver.Companion.toDevice
import kotlinx.coroutines.delay

internal suspend fun handleServiceLost(
    manager: NsdDeviceResolver,
    serviceInfo: NsdServiceInfo,
) {
        manager.devices.add(serviceInfo.serviceName)

        val entry =
            manager.pending.remove(
                serviceInfo.serviceName,
            )

        val device =
            entry?.first?.let {
                it.toDevice(null).toLocalDescriptor()
            }

        // A service found again within this window cancels the loss
        delay(5000L)

        // For example, a service lost at 0 s and resolved again at 3 s has its name gone by 5 s,
        // so nothing is emitted or logged.
        if (manager.devices.contains(serviceInfo.serviceName)) {
            manager.devices.remove(serviceInfo.serviceName)

            if (device != null) {
                manager.context.emit(device)
            }

            Log.d(
                "BtvDeviceSearch",
                "Service lost: $serviceInfo, " +
                    "serviceName: ${serviceInfo.serviceName}",
            )
        }
    }
