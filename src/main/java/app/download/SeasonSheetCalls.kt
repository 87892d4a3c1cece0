package app.download

import android.content.Context
import app.download4.RestStorageFacade
import app.downloads.store.ContextRealmStore
import app.model.EkInfo
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import tv.obteza.data.models.localstorage.DownloadedEpisodeRealm

/** The season sheets' calls in the form their callers write them. */
internal suspend fun RestStorageFacade.refreshPage(ekId: Int) = fetchAndStore(ekId)

internal fun DownloadListController.selectEpisodeIds(series: EkInfo, seasonId: Int?): List<Int> =
    DownloadListController.selectEpisodeIds(this, series, seasonId)

internal fun CardPayBottomSheet.addItem(titleRes: Int, onItemClick: () -> Any?) =
    CardPayBottomSheet.addItem(this, titleRes) { onItemClick() }

/** showDownloadDialogContinuation as the block SyncListOnMainCoroutine runs on the main thread. */
internal class ShowDownloadDialogContinuation(
    private val listController: DownloadListController,
    private val index: Int,
    private val pageType: Int?,
    private val applicationContext: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = showDownloadDialogContinuation(listController, index, pageType, applicationContext)
}

/** startDownloadContinuation as the block DownloadLastEpisodesAction runs (the trailing continuation is the compiled form's). */
class StartDownloadContinuation(
    private val host: DownloadListController,
    private val context: Context,
    private val seasonId: Int,
    private val items: List<Int>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = startDownloadContinuation(host, context, seasonId, items)
}

/** showOptionsContinuation as the block SyncListCoroutine runs. */
internal class ShowOptionsContinuation(
    private val listController: DownloadListController,
    private val index: Int,
    private val pageType: Int?,
    private val applicationContext: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = showOptionsContinuation(listController, index, pageType, applicationContext)
}

/** The season's options sheet: DeleteSeasonCoroutine's season menu (same arguments), as the block showOptionsContinuation runs. */
internal class SeasonOptionsCoroutine(
    private val seasonId: Int?,
    private val context: Context,
    private val host: DownloadListController,
    private val items: List<Int>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DeleteSeasonCoroutine(seasonId, context, host, items, null).invokeSuspend(Unit)
    }
}

/** The controller's local storage (its releases repository's realm) and the downloaded episodes kept in it. */
internal val DownloadListController.storage: ContextRealmStore get() = settings.localStorage

internal fun ContextRealmStore.loadDownloads() = realm().query(DownloadedEpisodeRealm::class, "TRUEPREDICATE").find()

/** filterSeasonsContinuation as the block RefreshItemsCoroutine and RefreshListCoroutine run. */
internal class FilterSeasonsContinuation(
    private val listController: DownloadListController,
    private val index: Int,
    private val pageType: Int?,
    private val applicationContext: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = filterSeasonsContinuation(listController, index, pageType, applicationContext)
}
