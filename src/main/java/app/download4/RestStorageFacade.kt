package app.download4

import account.MediaHelper
import api.ApiException
import api.ContentStore
import api.EventWatchFinishRequest
import api.getEkInfoCall
import app.downloads.store.ContextRealmStore
import app.downloads.store.LoadEkInfoSuspend
import app.downloads.store.LoadEkMetadataSuspend
import app.downloads.store.LoadEpisodeSuspend
import app.data.mapper.toEpisodeRealm
import app.model.EkInfo
import app.model.Episode
import io.realm.kotlin.UpdatePolicy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the remote ContentStore and the local EkInfoMapper for the task classes, and every method
 * runs on Dispatchers.IO.
 */
// Smallest form for the purchase form (PurchaseViewModel) until the local EkInfo store (EkInfoMapper, FlushQueueJob,
// FetchAndStoreTask) compiles: loadPage reads the card from the backend; fetchAndStore also stores it.
class RestStorageFacade(val rest: ContentStore, val localStorage: ContextRealmStore) {
    suspend fun loadPage(ekId: Int): EkInfo = withContext(Dispatchers.IO) { getEkInfoCall(rest, ekId) as EkInfo }

    /** Reads the title from the backend and stores it (keeping the stored episodes' progress). */
    suspend fun fetchAndStore(ekId: Int) {
        saveRecordBlock(this, loadPage(ekId))
    }

    /** Stores the title (as fetchAndStore does with a fresh one). */
    suspend fun saveResult(ekInfo: EkInfo) = saveRecordBlock(this, ekInfo)

    /** The stored title; NotFoundException if none is stored. */
    suspend fun getStoredEkInfo(ekId: Int): EkInfo = withContext(Dispatchers.IO) { LoadEkInfoSuspend(localStorage, ekId)() }

    /** Refreshes a title; returns the ids of the packages it is sold in. */
    suspend fun updateEkInfo(ekId: Int): List<Int> = listOf(loadPage(ekId).goods.packageId)

    /** The stored episode (its position and duration); NotFoundException if none is stored. */
    suspend fun getEpisodeProgress(id: Int) = withContext(Dispatchers.IO) { LoadEpisodeSuspend(localStorage, id)() }

    /** The stored title's metadata; NotFoundException if none is stored. */
    suspend fun getContentInfoById(id: Int) = withContext(Dispatchers.IO) { LoadEkMetadataSuspend(localStorage, id)() }

    /** The episodes of one of the title's seasons (none if the season has none loaded). */
    suspend fun loadSeasonEpisodes(ekId: Int, seasonId: Int): List<Episode> =
        loadPage(ekId).seasons.find { it.id == seasonId }?.episodes ?: emptyList()

    /** Stores the episode (its position and watched flag), replacing the stored one. */
    suspend fun saveEpisode(episode: Episode) = withContext(Dispatchers.IO) {
        localStorage.realm().write { copyToRealm(episode.toEpisodeRealm(), UpdatePolicy.ALL) }
    }

    /** The profile started the title's episode (the backend puts it first in the history). */
    suspend fun sendEkWatchStart(ekId: Int, epId: Int) = withContext(Dispatchers.IO) {
        rest.service.eventWatchStarting(localStorage.deviceUid, ekId, epId).apply { if (!isSuccess) throw ApiException(error, code ?: 0) }
    }

    /** The profile stopped the episode at [position] (s) of [durationMs], having watched for [watchedMs]; [startDuration] is the duration the watch started with. */
    suspend fun sendEkWatchFinish(ekId: Int, epId: Int, watchedMs: Int, startDuration: Int, position: Int, durationMs: Int, sessionToken: String) {
        val seasonId = MediaHelper.findSeasonByEpisodeId(loadPage(ekId), epId)?.id ?: 0
        withContext(Dispatchers.IO) { EventWatchFinishRequest(rest, ekId, seasonId, epId, position, durationMs / 1000, watchedMs / 1000, sessionToken)() }
    }
}

/** The name the favourite and watch-later jobs (SetDownloadModeJob, SetNotificationModeJob) give this facade. */
typealias DataSources = RestStorageFacade
