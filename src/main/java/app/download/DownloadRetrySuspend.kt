package app.download

import app.analytics.PlayerErrorReporter
import app.analytics.EkNameAttr
import app.download4.MarkDownloadButtonJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.errors.NotFoundException

internal suspend fun DownloadActions.downloadRetrySuspend(cardId: Int, index: Int) {
    // A card missing locally is fetched once and then loaded again.
    val card = try {
        repository.loadPage(cardId)
    } catch (e: NotFoundException) {
        // The second load is not caught, so a card still missing after the fetch throws to the
        // caller.
        repository.fetchAndStore(cardId)
        repository.loadPage(cardId)
    }
    // The click is logged before the button is marked and the download starts.
    // Only the title goes with it until HistorySaveCoroutine's product fields (ComposeHelpers.reportProduct,
    // reportSeriesFields) are in the build; the episode is MediaHelper.findEpisodeById(card, index).
    PlayerErrorReporter.log("ЕК_Скачать_Нажал", block = EkNameAttr(card.title, null))
    // Marking runs on IO and finishes before the start call is made on Main.
    withContext(Dispatchers.IO) { MarkDownloadButtonJob(downloadManager).run() }
    withContext(Dispatchers.Main) {
        downloadNotifySuspend(cardId, index)
    }
}
