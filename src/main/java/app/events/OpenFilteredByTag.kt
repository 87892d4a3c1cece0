package app.events

/** The list of a tag, under [title]. */
data class OpenFilteredByTag(val tag: String, val title: String) : NavigationEvent
