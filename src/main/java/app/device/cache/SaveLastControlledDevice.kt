/*
 * Records the last controlled device, keeping only its id and connection type name, which
 * LastControlledDeviceQuery turns back into the enum with valueOf.
 */
package app.device.cache

import app.device3.Device
import io.realm.kotlin.UpdatePolicy
import tv.obteza.deviceconnect.data.model.realm.DeviceLastControlledRealm

internal class SaveLastControlledDevice(
	private val repository: DeviceRepository,
	private val device: Device,
) {
	suspend operator fun invoke() {
		repository.realm.write {
			DeviceLastControlledRealm().apply {
				id = device.id
				// The constant's name is stored, so renaming a ConnectionType constant leaves
				// older records unreadable by valueOf.
				connectionType = device.connectionType.name
				copyToRealm(this, UpdatePolicy.ALL)
			}
		}
	}
}
