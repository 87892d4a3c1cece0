/*
 * Hands the season id and episode ids to CommonUtils.startDownloads, together with the host's
 * scheduler.
 */
package app.download

import android.content.Context
import app.util3.CommonUtils

internal suspend fun startDownloadContinuation(host: DownloadListController, context: Context, seasonId: Int, items: List<Int>) {
    CommonUtils.startDownloads(host.scheduler, context, seasonId, items)
}
