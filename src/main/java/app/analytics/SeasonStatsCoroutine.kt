/*
 * Reports the EkInfo, then tracks the season number, its episode count and the free bytes on the
 * storage holding the app's files; the context is used only to find that directory.
 */
package app.analytics

import android.content.Context
import android.os.StatFs
import app.compose.reportProduct
import app.model.EkInfo
import app.model.Season
import app.userdelete.getExternalOrInternalFilesDir
import app.analytics.core.AnalyticsSink

suspend fun AnalyticsSink.SeasonStatsCoroutine(info: EkInfo, season: Season, context: Context) {

    reportProduct(
        this,
        info
    )

    this.track(value = season.number,
        field = "номер_сезона")

    this.track(value = season.episodes.size,
        field = "количество_серий")

    // Free space on the storage that holds the app's files
    val fs = StatFs(getExternalOrInternalFilesDir(context).path)
    val blockSize = fs.blockSizeLong
    // Available bytes are available blocks times block size, so 1,000 blocks of 4,096 bytes give
    // 4,096,000; Long arithmetic lets large volumes pass the Int range.
    val freeSpace = fs.availableBlocksLong * blockSize

    this.track(value = freeSpace,
        field = "доступное_место")

}
