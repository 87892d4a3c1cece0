package app.episodes.ui

/** The download button's state when the episode has no download. */
object DownloadIdleState : EventTag
