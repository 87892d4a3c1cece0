/*
 * Adds product fields, the requested quality and needed space as passed in, and the free space
 * measured at call time on the files directory's volume, formatted for display.
 */
package app.analytics

import android.os.StatFs
import android.text.format.Formatter
import app.bootstrap.globalContext
import app.compose.reportProduct
import app.model.EkInfo
import app.analytics.core.AnalyticsSink
import app.userdelete.getExternalOrInternalFilesDir

class StorageInfoLogger(
    private val ekInfo: EkInfo,
    private val quality: String,
    private val requiredSpace: String,
) : suspend (AnalyticsSink) -> Unit {
    override suspend fun invoke(sink: AnalyticsSink) {
        reportProduct(sink, ekInfo)
        sink.add(quality, "качество")
        sink.add(requiredSpace, "места_нужно")

        // Free space left on the volume of the app's files directory
        val context = globalContext
        val stat = StatFs(context.getExternalOrInternalFilesDir().path)
        // Free bytes are available blocks times block size; 1000 blocks of 4096 bytes give
        // 4096000, which formatFileSize turns into a readable size.
        val availableSize = stat.availableBlocksLong * stat.blockSizeLong
        val readableFileSize = Formatter.formatFileSize(context, availableSize)
        sink.add(readableFileSize, "места_есть")
    }
}
