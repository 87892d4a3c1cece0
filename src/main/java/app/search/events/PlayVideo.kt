package app.search.events

/** Plays the film with this id. */
data class PlayVideo(val id: Int)
