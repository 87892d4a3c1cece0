package app.playerstate

/** The player screen before its stream is ready. */
object LoadingState
