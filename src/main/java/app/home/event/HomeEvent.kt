package app.home.event

/**
 * A one-off event the host settings view model sends to its screen.
 */
interface HomeEvent

/** The settings were saved and the state reloaded. */
object ProfileUpdated : HomeEvent
