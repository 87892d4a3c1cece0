package source

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource

/** Gives the player the data sources it reads a media uri from (files, content and http). */
class MediaSourceProvider(private val context: Context) {
    fun createDataSourceFactory(uri: Uri): DataSource.Factory = DefaultDataSource.Factory(context)
}
