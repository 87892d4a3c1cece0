/*
 * Handles a download press for a card: loads the card, logs an analytics event carrying it and the
 * episode found by index, runs a job on the IO dispatcher, then starts the download on the main
 * thread.
 */
package app.download

import app.analytics.PlayerErrorReporter
import app.analytics.HistorySaveCoroutine
import app.analytics.core.AnalyticsSink
import app.download4.MarkDownloadButtonJob
import account.MediaHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.errors.NotFoundException

internal suspend fun DownloadActions.downloadRetrySuspend(cardId: Int, index: Int) {
    // A card missing locally is fetched once and then loaded again.
    val card = try {
        repository.loadPage(cardId)
    } catch (e: NotFoundException) {
        repository.fetchAndStore(cardId)
        // A NotFoundException from this second load is not caught and reaches the caller.
        repository.loadPage(cardId)
    }
    val params: suspend AnalyticsSink.() -> Unit = { HistorySaveCoroutine(card, MediaHelper.findEpisodeById(card, index)) }
    PlayerErrorReporter.log("ЕК_Скачать_Нажал", block = params)
    withContext(Dispatchers.IO) { MarkDownloadButtonJob(downloadManager).run() }
    withContext(Dispatchers.Main) {
        downloadNotifySuspend(cardId, index)
    }
}
