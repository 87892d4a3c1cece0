package app.events

/** The content card. */
data class OpenContent(val id: Int) : NavigationEvent
