package app.subscription

import app.model.DownloadedRelease

/** One line naming a downloaded release: its title and, when it has one, the episode's. */
fun DownloadedRelease.episodesStringInfo(): String =
    if (episodeTitle.isEmpty()) ekTitle else "$ekTitle. $episodeTitle"
