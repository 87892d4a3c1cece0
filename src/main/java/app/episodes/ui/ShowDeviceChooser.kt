package app.episodes.ui

/** Asks the user to pick one of several devices to send the episode to. */
internal object ShowDeviceChooser : ScreenAction
