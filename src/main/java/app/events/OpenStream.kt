package app.events

/** The TV channel. */
data class OpenStream(val id: Int) : NavigationEvent
