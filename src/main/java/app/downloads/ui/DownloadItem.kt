package app.downloads.ui

/** A row of the downloads list: a whole title ([QuadeVex]) or a film ([EpisodeItem]), keyed by [id]. */
sealed class DownloadItem(val id: Int)
