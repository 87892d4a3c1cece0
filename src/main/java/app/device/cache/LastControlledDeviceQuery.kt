/*
 * Rebuilds the last controlled device from its stored record, restoring only its id and connection
 * type, while every other field gets fixed values that do not depend on the record.
 */
package app.device.cache

import app.device3.ConnectionType
import app.device3.Device
import app.device3.DeviceMode
import app.device.model.MediaType
import app.device3.PlayerStatus
import io.realm.kotlin.ext.query
import tv.obteza.deviceconnect.data.model.realm.DeviceLastControlledRealm

internal class LastControlledDeviceQuery(
	private val repository: DeviceRepository,
) {
	/**
	 * Returns null if nothing is stored; if several records exist, the first one the query returns
	 * is used.
	 */
	suspend operator fun invoke() = repository.realm
		.query<DeviceLastControlledRealm>()
		.first()
		.find()
		?.let { dto ->
			Device(
				id = dto.id,
				connectionType = ConnectionType.valueOf(dto.connectionType),
				locationModel = "",
				playerStatus = PlayerStatus(
					state = 0,
					progress = 0,
					serialNumber = "",
					versionBuild = "",
					volume = 0f,
					mute = 0,
					mode = DeviceMode.NONE,
					playerBrand = "",
					currentMedia = "",
					mediaType = MediaType.EMPTY,
				),
				isMuteSupport = true,
				isVolumeSupport = true,
				lastMediaTime = "",
			)
		}
}
