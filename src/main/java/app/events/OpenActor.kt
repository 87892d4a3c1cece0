package app.events

/** The actor's page. */
data class OpenActor(val id: Int) : NavigationEvent
