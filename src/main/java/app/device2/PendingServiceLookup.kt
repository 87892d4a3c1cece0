/*
 * Finds the device held in a pending entry whose id equals the target's id, or null.
 */
package app.device2

import device.BtvDevice
import app.device3.Device

internal fun findPendingDevice(
    manager: NsdDeviceResolver,
    target: Device?,
): BtvDevice? =
        manager.pending.values
            .map { it.second }
            .find { it.id == target?.id }
