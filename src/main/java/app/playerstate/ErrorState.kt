package app.playerstate

/** The player screen when playback failed. */
data class ErrorState(val message: String)
