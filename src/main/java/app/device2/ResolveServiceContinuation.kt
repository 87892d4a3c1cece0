/*
 * Finishes a successful resolve in one of two ways: it cancels a loss pending for the same service
 * name, or it logs the find and emits the entry's local descriptor through the manager's
 * dispatcher.
 */
package app.device2

import android.net.nsd.NsdServiceInfo
import android.util.Log
import device.BtvDevice

internal suspend fun handleResolved(
    manager: NsdDeviceResolver,
    serviceInfo: NsdServiceInfo,
    resolvedInfo: NsdServiceInfo,
    entry: BtvDevice,
) {
        // A name in devices means a loss is waiting out its delay; removing the name makes that
        // wait end without emitting anything.
        if (manager.devices.contains(serviceInfo.serviceName)) {
            manager.devices.remove(serviceInfo.serviceName)
        } else {
            Log.d(
                "BtvDeviceSearch",
                "Service found: $serviceInfo, " +
                    "serviceName: ${serviceInfo.serviceName}",
            )

            Log.d(
                "BtvDeviceSearch",
                "Resolve succeeded. $resolvedInfo",
            )

            manager.dispatcher.emit(
                entry.toLocalDescriptor(),
            )
        }
    }
