package app.search.events

/** Opens the list of the tag with this id, under [title]. */
data class OpenFilter(val id: String, val title: String)
