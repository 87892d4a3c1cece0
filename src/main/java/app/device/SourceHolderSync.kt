package app.device

import app.device.cache.SaveLastControlledDevice
import app.device3.Device
import app.download.model.SourceHolder

/** Stores the device as the last controlled one. */
internal suspend fun SourceHolder.syncItems(device: Device) = SaveLastControlledDevice(source, device)()
