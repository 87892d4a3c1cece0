/*
 * Lists all known devices stored in the repository's Realm, each mapped to a KnownDevice with its
 * id and name.
 */
package app.device.cache

import app.device3.KnownDevice
import io.realm.kotlin.ext.query
import tv.obteza.deviceconnect.data.model.realm.KnownDeviceRealm

internal class AllKnownDevicesQuery(
	private val repository: DeviceRepository,
) {
	/**
	 * Returns an empty list when nothing is stored.
	 */
	suspend operator fun invoke() = repository.realm
		.query<KnownDeviceRealm>()
		.find().map { dto ->
			KnownDevice(
				id = dto.id,
				name = dto.name,
			)
		}
}
