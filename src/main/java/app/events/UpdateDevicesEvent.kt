package app.events

import device2.DeviceItem

/** The device picker's list: the devices it shows, never empty (see [EmptyDevicesEvent]). */
data class UpdateDevicesEvent(val items: List<DeviceItem>)
