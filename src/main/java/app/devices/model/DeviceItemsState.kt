package app.devices.model

/** The devices screen's list. */
sealed interface DeviceItemsState

/** Before the first load. */
object InitialState : DeviceItemsState

/** No local device found. */
object ItemsEmpty : DeviceItemsState

data class ItemsLoaded(val items: List<DeviceItem>) : DeviceItemsState
