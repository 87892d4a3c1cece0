package ui.mainpage

import androidx.compose.runtime.Composable

/**
 * The download queue bar above the tabs, with pause ([PauseDownloadsAction]) and resume
 * ([ResumeDownloadsAction]). It shows nothing until the download service reports its queue in
 * this build (the downloads part).
 */
@Composable
internal fun DownloadQueueBar(fragment: MainPageFragment) {
}
