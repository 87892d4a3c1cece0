package app.episodes.ui

/** The download button's state while a download is being removed: a click does nothing. */
object CompletedStatus : EventTag
