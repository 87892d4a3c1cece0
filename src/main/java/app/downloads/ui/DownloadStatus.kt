package app.downloads.ui

/** The download state of a row's release, as its status label shows it. */
interface DownloadStatus
