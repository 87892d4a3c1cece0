package app.devices.model

/** What the devices screen sends its view model. */
sealed interface DeviceEvent

/** Editing ended without a new name. */
object NoName : DeviceEvent
