/*
 * Pairs an episode id with its ExoPlayer Downloader and a thread number.
 */
package download

import com.google.android.exoplayer2.offline.Downloader

data class DownloaderHolder(
    val epId: Int,
    val downloader: Downloader,
    val threadNumber: Int,
)
