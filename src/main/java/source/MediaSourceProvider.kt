package source

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import tasks.DownloadScheduler

/**
 * Gives the player the data sources it reads a media uri from: the download cache first (what the
 * download engine stored plays without the network), then files, content and http. The player
 * writes nothing to the cache.
 */
class MediaSourceProvider(private val context: Context) {
    fun createDataSourceFactory(uri: Uri): DataSource.Factory = CacheDataSource.Factory()
        .setCache(DownloadScheduler(context).getCache(uri))
        .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context))
        .setCacheWriteDataSinkFactory(null)
}
