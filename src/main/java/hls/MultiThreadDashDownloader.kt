package hls

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.Downloader
import com.google.android.exoplayer2.source.dash.offline.DashDownloader
import com.google.android.exoplayer2.upstream.cache.CacheDataSource

/** Downloads a DASH stream into the cache: thread 0 takes the whole stream, the others have nothing to do. */
class MultiThreadDashDownloader(
    mediaItem: MediaItem,
    cacheDataSourceFactory: CacheDataSource.Factory,
    threadNumber: Int,
    threadCount: Int
) : Downloader by (if (threadNumber == 0) DashDownloader(mediaItem, cacheDataSourceFactory, Runnable::run) else Idle) {
    private object Idle : Downloader {
        override fun download(progressListener: Downloader.ProgressListener?) = Unit
        override fun cancel() = Unit
        override fun remove() = Unit
    }
}
