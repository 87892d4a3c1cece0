package app.downloads.ui

/** What the downloads list shows: [DownloadScreenData], or [Loading] until the first build. */
sealed interface ScreenState

/** Before the list is first built. */
object Loading : ScreenState
