package app.search.events

/** Opens the card of the content with this id. */
data class OpenSeries(val id: Int)
