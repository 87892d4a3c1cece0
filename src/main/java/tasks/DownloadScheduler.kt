package tasks

import android.content.Context
import android.net.Uri
import app.userdelete.getExternalOrInternalFilesDir
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File

/**
 * ExoPlayer's data for downloads: the data sources that read a stream and the download cache in
 * the downloads folder ("c"), one per process as SimpleCache requires.
 */
class DownloadScheduler(val context: Context) {
    fun getDataSourceFactory(uri: Uri): DataSource.Factory = DefaultDataSource.Factory(context)

    fun getCache(uri: Uri): Cache = cache(context)

    companion object {
        private var cache: Cache? = null

        @Synchronized
        private fun cache(context: Context): Cache = cache ?: SimpleCache(
            File(context.getExternalOrInternalFilesDir(), "c"), NoOpCacheEvictor(), StandaloneDatabaseProvider(context)
        ).also { cache = it }
    }
}
