/*
 * Logs an analytics event saying the download does not fit in free space. It loads the content
 * page for the release's ekId and sends it with the title and the size formatted for display
 * through the given Context.
 */
package app.download.quality

import app.analytics.PlayerErrorReporter
import app.analytics.StorageInfoLogger
import android.content.Context
import android.text.format.Formatter
import app.analytics.core.EventLogger
import app.model.DownloadedRelease

// Отправляет событие о нехватке места для скачивания
class SpaceWarningCoroutine(
    private val helper: DownloadRepositories,
    private val releaseInfo: DownloadedRelease,
    private val title: String,
    private val context: Context,
    private val fileSize: Long
) {

    private fun getContext(): Context =
        context

    private fun getEkId(): Int =
        releaseInfo.ekId

    suspend fun invokeSuspend() {
        // The caller in this package passes the release id as title.
        val ek = helper.contentRepository.loadPage(getEkId())

        EventLogger.logEvent(
            PlayerErrorReporter,
            "ЕК_Скачать_Нет_Места",
            null,
            StorageInfoLogger(
                ek,
                title,
                Formatter.formatFileSize(getContext(), fileSize),
            ),
            2
        )
    }

}
