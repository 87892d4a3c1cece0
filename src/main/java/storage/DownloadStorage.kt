package storage

import android.content.Context
import com.google.android.exoplayer2.upstream.DataSink
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSink

/** Where downloads are written: the app context (for the downloads folder) and the cache's data sink. */
class DownloadStorage(val context: Context) {
    fun createDataSink(cache: Cache): DataSink = CacheDataSink(cache, CacheDataSink.DEFAULT_FRAGMENT_SIZE)
}
