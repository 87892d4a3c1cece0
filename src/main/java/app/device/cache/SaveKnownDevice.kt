/*
 * Stores a known device's id and name in the repository's Realm inside a write transaction.
 */
package app.device.cache

import app.device3.KnownDevice
import io.realm.kotlin.UpdatePolicy
import tv.obteza.deviceconnect.data.model.realm.KnownDeviceRealm

internal class SaveKnownDevice(
	private val repository: DeviceRepository,
	private val device: KnownDevice,
) {
	suspend operator fun invoke() {
		repository.realm.write {
			KnownDeviceRealm().apply {
				id = device.id
				name = device.name
				// With UpdatePolicy.ALL, copyToRealm updates an object whose primary key already
				// exists instead of throwing.
				copyToRealm(this, UpdatePolicy.ALL)
			}
		}
	}
}
