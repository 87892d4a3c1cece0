package app.search.events

/** Opens the TV channel with this id. */
data class OpenTvStream(val id: Int)
