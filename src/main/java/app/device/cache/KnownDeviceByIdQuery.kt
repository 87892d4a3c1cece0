/*
 * Looks up a single known device by its id in the repository's Realm.
 */
package app.device.cache

import app.device3.KnownDevice
import io.realm.kotlin.ext.query
import tv.obteza.deviceconnect.data.model.realm.KnownDeviceRealm

internal class KnownDeviceByIdQuery(
	private val repository: DeviceRepository,
	private val deviceId: String,
) {
	/**
	 * Because first().find() yields null when no record matches the id, the let is skipped and the
	 * result is null.
	 */
	suspend operator fun invoke() = repository.realm
		.query<KnownDeviceRealm>("id == \$0", deviceId)
		.first()
		.find()
		?.let { KnownDevice(id = it.id, name = it.name) }
}
