/*
 * Runs episode downloads for offline playback as a WorkManager job. A JSON command in the input
 * data starts, pauses, resumes, continues or deletes downloads, and the worker then stays alive
 * until its scheduler tracks no jobs. Each episode record in the release repository moves through
 * QUEUE, PREPARING, LOADING and DOWNLOADED, or to PAUSED or REMOVE, and every state change goes
 * through setStatus, which saves the record and emits it on the state flow. startNextTask picks
 * work whenever the scheduler has a free slot, and each download job prepares tracks, runs an
 * ExoPlayer downloader for the stream type and records the size on disk. The scheduler's tick
 * drives updateProgress, which averages downloader progress, estimates the remaining time and
 * refreshes the notification.
 */
package tv.obteza.core.service.player.download.downloadersservice

import tasks.DownloadTracker as DrmHelper
import tasks.DownloadScheduler as ExoHelper
import app.download.quality.DownloadRepositories
import download.DownloaderHolder as DownloadTask
import storage.DownloadStorage as DownloaderHolder
import download.ReleaseRepositoryHolder
import com.google.android.exoplayer2.upstream.FileDataSource
import hls.MultiThreadDashDownloader
import hls.MultiThreadHlsDownloader
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.Downloader
import com.google.android.exoplayer2.offline.ProgressiveDownloader
import com.google.android.exoplayer2.source.smoothstreaming.offline.SsDownloader
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.Util
import com.google.gson.Gson
import com.google.gson.JsonParser
import info.zalvirex.btv.R
import io.sentry.android.core.SentryLogcatAdapter
import app.subscription.episodesStringInfo
import account.MediaHelper
import app.userdelete.getExternalOrInternalFilesDir
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.common.ChannelNotificationHelper
import app.model.ReleaseType as AccessMode
import app.model.ReleaseQuality as DownloadSizeInfo
import app.model.DownloadState
import app.model.DownloadedEkInfo
import app.model.DownloadedEpisode
import app.model.DownloadedRelease
import app.model.DownloadedSeason
import okhttp3.OkHttpClient
import app.model.enums.ReleaseQualityType as DownloadQuality
import app.download4.DataRepository
import app.download4.PrefsHolder
import app.download4.ReleaseRepository
import app.download4.RestStorageFacade
import app.download4.SessionStore
import api.getStreamInfo
import app.errors.NotFoundException
import java.io.File
import java.net.URLDecoder
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import kotlin.math.max
import kotlin.math.round

/**
 * The constructor takes repositories, helpers and flows beyond Context and WorkerParameters, so
 * WorkManager can only build this worker through a custom WorkerFactory that supplies them.
 */
internal class DownloadEpisodeWorker(
    applicationContext: Context,
    workerParameters: WorkerParameters,
    private val releaseRepository: ReleaseRepository,
    private val contentRepository: RestStorageFacade,
    private val packageRepository: SessionStore,
    private val settingsRepository: PrefsHolder,
    private val profileRepository: DataRepository,
    private val releaseInteractor: api.ReleaseRepository,
    private val downloadQualityHelper: DownloadRepositories,
    private val exoPlayerDataHelper: ExoHelper,
    private val drmLicenceHelper: DrmHelper,
    private val downloadKeysHelper: ReleaseRepositoryHolder,
    private val downloadDataHelper: DownloaderHolder,
    private val okHttpClient: OkHttpClient,
    private val downloadStateChangedFlow: MutableSharedFlow<DownloadedRelease>,
    private val downloadProgressChangedFlow: MutableSharedFlow<List<DownloadedRelease>>,
    private val upstreamDataSourceFactory: DataSource.Factory
) : CoroutineWorker(applicationContext, workerParameters) {

    /**
     * Running downloaders keyed "e{epId}p{thread}". hasDownloader, removeDownloader and
     * updateProgress find an episode's entries by the prefix "e{epId}p". The trailing "p" keeps
     * episodes apart: "e12p0" does not start with "e1p", so epId 1 never matches epId 12.
     */
    private val downloaders = ConcurrentHashMap<String, DownloadTask>()

    /**
     * Latest (bytes, percent) reported by each Downloader instance, written from the download
     * callback and read on each progress tick.
     */
    private val progressByDownloader = ConcurrentHashMap<Downloader, Pair<Long, Float>>()
    /**
     * Percent seen on the previous tick. It is one value shared by every loading item, and each
     * new speed sample is measured against it.
     */
    private var lastProgress = 0F
    /**
     * Subscription to the companion channel; it is cancelled when the worker finishes or fails.
     */
    private var progressJob: Job? = null

    companion object {
        /**
         * Any emission here makes a running worker call continueDownloads, so other code can nudge
         * the queue without enqueuing new work.
         */
        val channel = MutableSharedFlow<Unit>()
    }

    /**
     * Tracks jobs per epId and answers whether another download or removal may start. doWork waits
     * on its size and sets its tick and completion callbacks.
     */
    private val scheduler = SchedulerState()

    private val lock = Any()

    private val notificationHelper = ChannelNotificationHelper()

    /**
     * Holds the recent speed samples (percent per second) and the time of the last sample, where
     * -1 means no sample has been taken yet.
     */
    private val speedTracker = SpeedTracker()

    /**
     * Waits for the queue to drain before returning, so the job lasts as long as any tracked
     * download or removal. Errors while handling the command are logged, and the worker still
     * waits. Errors outside that block cancel the progress job and the timer and return failure.
     */
    override suspend fun doWork(): Result {
        Log.d("DownloadEpisodeWorker", "doWork")

        return try {
            val context = applicationContext
            // Create notification channel for Android 8.0+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // IMPORTANCE_LOW keeps download notifications silent. The channel must exist
                // before updateProgress posts to it on Android 8.0 and later.
                val channel = NotificationChannel(
                    "download",
                    context.getString(R.string.exo_download_notification_channel_name),
                    NotificationManager.IMPORTANCE_LOW
                )
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                notificationManager?.createNotificationChannel(channel)
            }

            // Launched in the worker's own coroutine context, so the subscription lives only while
            // doWork runs.
            progressJob = channel.onEach { continueDownloads() }
                .launchIn(CoroutineScope(coroutineContext))
            // The callbacks run outside a coroutine, so runBlocking bridges them into the suspend
            // functions and blocks the calling thread until they finish.
            scheduler.onTick = { runBlocking { updateProgress() } }
            // A finished job frees the slot: the next queued episode (or removal) starts, as after a pause.
            scheduler.onDone = { runBlocking { continueDownloads() } }

            try {
                // The "type" field selects the command, and the same string is then parsed again
                // by Gson into the matching DownloadEvent class.
                val data = inputData.getString("DATA")
                val json = JsonParser.parseString(data).asJsonObject
                Log.d("DownloadEpisodeWorker", "json: $json")

                when (json.get("type").asString) {
                    "PauseDownloads" -> {
                        // Пауза загрузок
                        val event = Gson().fromJson(data, DownloadEvent.PauseDownloads::class.java)
                        pauseDownloads(event.epIds)
                    }

                    "StartDownloads" -> {
                        // Старт загрузок
                        val event = Gson().fromJson(data, DownloadEvent.StartDownloads::class.java)
                        startDownloads(event.ekId, event.epIds, event.forceStart)
                    }

                    "ResumeDownloads" -> {
                        // Восстановление загрузок
                        val event = Gson().fromJson(data, DownloadEvent.ResumeDownloads::class.java)
                        resumeDownloads(event.epIds)
                    }

                    "ContinueDownloads" -> {
                        // Продолжение загрузок
                        continueDownloads()
                    }

                    "DeleteDownloads" -> {
                        // Удаление загрузок
                        val event = Gson().fromJson(data, DownloadEvent.DeleteDownloads::class.java)
                        deleteDownloads(event.epIds)
                    }

                    else -> {
                        // Продолжение загрузок
                        continueDownloads()
                    }
                }
            } catch (e: Throwable) {
                SentryLogcatAdapter.e("DownloadEpisodeWorker", "doWork: error", e)
            }

            // The first pause gives jobs launched by the command time to be tracked before size()
            // is checked. Otherwise a command that has only queued work could see zero jobs and
            // end the worker at once.
            delay(5_000)
            // Ждем завершения работы
            while (scheduler.size() > 0)
                delay(5_000)

            // Cancelling the timer stops further progress ticks once no jobs remain.
            progressJob?.cancel()
            scheduler.timer?.cancel()
            scheduler.timer = null

            Log.d("DownloadEpisodeWorker", "work done")
            Result.success()
        } catch (e: Throwable) {
            progressJob?.cancel()
            scheduler.timer?.cancel()
            scheduler.timer = null
            Result.failure().also {
                SentryLogcatAdapter.e("DownloadEpisodeWorker", "work error", e)
            }
        }
    }

    /**
     * Only starts new work when the scheduler tracks nothing, so a nudge during an active download
     * or removal does nothing. The next item is chosen by startNextTask.
     */
    private suspend fun continueDownloads() {
        try {
            if (scheduler.size() > 0) {
                return
            }

            Log.d("DownloadEpisodeWorker", "continueDownloadsLocal")
            startNextTask(-1)
        } catch (e: Throwable) {
            SentryLogcatAdapter.e("DownloadEpisodeWorker", "continueDownloadsLocal: error", e)
        }
    }

    /**
     * An empty epIds list means every stored release. Only LOADING, PREPARING and QUEUE items are
     * paused, oldest lastUpdate first. Each has its downloader cancelled and all three scheduler
     * jobs cancelled before being marked PAUSED.
     */
    private suspend fun pauseDownloads(epIds: List<Int>) {
        try {
            Log.d("DownloadEpisodeWorker", "pauseDownloadsLocal epIds: $epIds")
            val items1 = releaseRepository.getAll()
            val selected = epIds.takeIf { it.isNotEmpty() }
                ?.let { ids -> items1.filter { it.epId in ids } }
                ?: items1

            selected.filter {
                it.downloadState == DownloadState.LOADING
                || it.downloadState == DownloadState.PREPARING
                || it.downloadState == DownloadState.QUEUE }
                .sortedBy { it.lastUpdate }
                .forEach { item ->
                val hasDownloader = hasDownloader(item.epId)
                if (hasDownloader) {
                    removeDownloader(item.epId)
                }
                // The download, prepare and removal jobs are all cancelled, whichever one the item
                // currently has, so nothing keeps writing after it is PAUSED.
                scheduler.cancelDownloadJob(item.epId)
                scheduler.cancelPrepareJob(item.epId)
                scheduler.cancelRemoveJob(item.epId)
                setStatus(item.epId, DownloadState.PAUSED, null)
            }

            // PAUSED is not a state that startNextTask picks, so the freed slot goes to another
            // queued item.
            startNextTask(-1)
        } catch (e: Throwable) {
            SentryLogcatAdapter.e("DownloadEpisodeWorker", "pauseDownloadsLocal epIds: $epIds", e)
        }
    }

    /**
     * Moves PAUSED items (all of them when epIds is empty) back to QUEUE after clearing any
     * leftover downloader or job, then lets startNextTask choose what runs first.
     */
    private suspend fun resumeDownloads(epIds: List<Int>) {
        try {
            Log.d("DownloadEpisodeWorker", "resumeDownloadsLocal epIds: $epIds")
            val items1 = releaseRepository.getAll()
            val selected = epIds.takeIf { it.isNotEmpty() }
                ?.let { ids -> items1.filter { it.epId in ids } }
                ?: items1

            selected.filter { it.downloadState == DownloadState.PAUSED }
                .sortedBy { it.lastUpdate }
                .forEach { item ->
                    val hasDownloader = hasDownloader(item.epId)
                    if (hasDownloader) {
                        removeDownloader(item.epId)
                    }
                    scheduler.cancelDownloadJob(item.epId)
                    scheduler.cancelPrepareJob(item.epId)
                    scheduler.cancelRemoveJob(item.epId)
                    setStatus(item.epId, DownloadState.QUEUE, null)
                }
            startNextTask(-1)

        } catch (e: Throwable) {
            SentryLogcatAdapter.e("DownloadEpisodeWorker", "resumeDownloadsLocal epIds: $epIds", e)
        }
    }

    /**
     * Marks every selected release REMOVE in any state, including DOWNLOADED ones. The actual
     * deletion happens later, when startNextTask finds a free removal slot.
     */
    private suspend fun deleteDownloads(epIds: List<Int>) {
        try {
            Log.d("DownloadEpisodeWorker", "deleteDownloadsLocal epIds: $epIds")
            val items1 = releaseRepository.getAll()
            val selected = epIds.takeIf { it.isNotEmpty() }
                ?.let { ids -> items1.filter { it.epId in ids } }
                ?: items1

            selected.sortedBy { it.lastUpdate }.forEach { item ->
                val hasDownloader = hasDownloader(item.epId)
                if (hasDownloader) {
                    removeDownloader(item.epId)
                }
                scheduler.cancelDownloadJob(item.epId)
                scheduler.cancelPrepareJob(item.epId)
                scheduler.cancelRemoveJob(item.epId)
                setStatus(item.epId, DownloadState.REMOVE, null)
            }

            startNextTask(-1)
        } catch (e: Throwable) {
            SentryLogcatAdapter.e("DownloadEpisodeWorker", "deleteDownloadsLocal epIds: $epIds", e)
        }
    }

    /**
     * Episodes with no stored record are created and queued first. An episode that already has a
     * record keeps its state, unless forceStart starts it directly.
     */
    private suspend fun startDownloads(ekId: Int, epIds: List<Int>, forceStart: Boolean) {
        try {
            Log.d("DownloadEpisodeWorker", "startDownloadsLocal epIds: $epIds")

            // Если ранее не было записей, то нужно вначале наполнить таблицу, отметить, что нужно начать закачку (QUEUE)
            // если запись встретится в таблице, то ее нужно "перепрыгнуть" при проверке списка
            val items = releaseRepository.getAll()
            // The IDs are compared against the stored list read once above. Example: stored [5, 7]
            // with epIds [5, 8, 9] gives itemsNotFound [8, 9].
            val itemsNotFound = epIds.filterNot { items.map { it.epId }.contains(it) }
            itemsNotFound.forEach { epId ->
                createDownloadedReleaseIfNeeded(ekId, epId)
                scheduler.cancelDownloadJob(epId)
                scheduler.cancelPrepareJob(epId)
                scheduler.cancelRemoveJob(epId)
                setStatus(epId, DownloadState.QUEUE, null)
            }

            // Refreshes the stored catalogue page and then loads its package, so both are current
            // before any download is prepared.
            contentRepository.fetchAndStore(ekId)
            val ekInfo = contentRepository.loadPage(ekId)
            packageRepository.loadPage(ekInfo.goods.packageId)

            // With forceStart, the first requested episode is started directly even if it was
            // already stored, without asking the scheduler for a free slot. If it has no record,
            // the queue proceeds as usual.
            if (forceStart) {
                val epId = epIds.firstOrNull()
                if (epId != null) {
                    val release = releaseRepository.getDownloadedRelease(epId)
                    if (release != null) {
                        startDownload(release.ekId, release.epId, forceStart)
                    } else {
                        startNextTask(-1)
                    }
                }
            } else {
                // Without forceStart, only a newly created episode is started directly. Requests
                // that add nothing new fall back to startNextTask.
                val epId = itemsNotFound.firstOrNull()
                if (epId != null) {
                    // Нужно будет запустить закачку, то нужно отметить первую
                    releaseRepository.getDownloadedRelease(epId)?.let {
                        startDownload(it.ekId, it.epId, forceStart)
                    } ?: startNextTask(-1)
                } else {
                    startNextTask(-1)
                }
            }
        } catch (e: Throwable) {
            SentryLogcatAdapter.e("DownloadEpisodeWorker", "startDownloadsLocal epIds: $epIds", e)
        }
    }

    /**
     * Every call in this class passes -1 as excludedEpId, which excludes an item only if its epId
     * is -1. Downloads take the oldest eligible item by lastUpdate, while removals take the newest
     * REMOVE item.
     */
    private suspend fun startNextTask(excludedEpId: Int) {
        Log.d("DownloadEpisodeWorker", "startTaskIfNeeded()")

        val items = releaseRepository.getAll()
        // Если есть место, то нужно выбрать элемент для закачки
        if (scheduler.canStartDownload(0)) {
            // Items in LOADING or PREPARING are eligible again because a failed job leaves them in
            // that state. Example: an error 2 minutes ago gives an elapsed time of 120 000 ms,
            // which is not above 300 000, so the item is skipped. After 6 minutes it can be picked
            // again.
            val itemsToDownload = items.filter {
                listOf(DownloadState.LOADING, DownloadState.PREPARING, DownloadState.QUEUE).contains(it.downloadState)
                    && it.epId != excludedEpId
                    // недавно сбойные загрузки пропускаются на 5 минут
                    && it.lastErrorDate.let { date -> date == null || System.currentTimeMillis() - date.time > 300_000L }
            }
            val itemToDownload = itemsToDownload.minByOrNull { it.lastUpdate }

            itemToDownload?.let {
                Log.d("DownloadEpisodeWorker", "startTaskIfNeeded start download ${describe(it)}")

                startDownload(it.ekId, it.epId, false)
            }
        }

        // Если нашли элемент для удаления, то удалить
        if (scheduler.canStartRemove(0)) {
            items.filter { it.downloadState == DownloadState.REMOVE && it.epId != excludedEpId }
                .maxByOrNull { it.lastUpdate }
                ?.let {
                    Log.d("DownloadEpisodeWorker", "startTaskIfNeeded start remove ${describe(it)}")
                    val epId = it.epId
                    // The removal runs in its own scope with a SupervisorJob, so its failure does
                    // not cancel the worker. It is tracked under the same epId as downloads, which
                    // is why pause, resume and delete cancel the removal job as well.
                    val job = CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
                        releaseRepository.delete(epId)
                    }
                    scheduler.track(epId, job)
                }
        }
    }

    /**
     * Passing item skips the lookup. Otherwise a missing record throws IllegalStateException from
     * checkNotNull. Every caller here passes null.
     */
    private suspend fun setStatus(epId: Int, state: DownloadState, item: DownloadedRelease?): DownloadedRelease {
        val release = checkNotNull(item ?: releaseRepository.getDownloadedRelease(epId)) {
            "Not found DownloadedRelease with epId: $epId"
        }

        // DOWNLOADED always stores 100 percent, whatever the last tick recorded.
        val updated = if (state == DownloadState.DOWNLOADED) {
            release.copy(percentage = 100F, downloadState = state)
        } else {
            release.copy(downloadState = state)
        }
        // The record is saved before it is emitted, so collectors of the state flow that read the
        // repository see the new state.
        releaseRepository.save(updated)
        downloadStateChangedFlow.emit(updated)
        return updated
    }

    /**
     * Does nothing when the episode already has a record. Otherwise it stores the title's
     * catalogue info and a new release in QUEUE.
     */
    private suspend fun createDownloadedReleaseIfNeeded(ekId: Int, epId: Int) {
        Log.d("DownloadEpisodeWorker", "createDownloadedReleaseIfNeeded ekId: $ekId, epId: $epId")
        if (releaseRepository.getDownloadedRelease(epId) != null) {
            return
        }

        // A page missing from local storage is fetched once and read again. A second
        // NotFoundException propagates to the caller.
        val ekInfo = try {
            contentRepository.loadPage(ekId)
        } catch (e: NotFoundException) {
            contentRepository.fetchAndStore(ekId)
            contentRepository.loadPage(ekId)
        }

        val season = MediaHelper.findSeasonByEpisodeId(ekInfo, epId)
        val episode = MediaHelper.findEpisodeById(ekInfo, epId)
        val movies = ArrayList<DownloadedEpisode>()
        val seasons = ArrayList<DownloadedSeason>()
        if (episode != null) {
            val downloadedEpisode = DownloadedEpisode(
                episode.id,
                episode.orderNumber,
                episode.duration,
                episode.title,
                episode.posterUrl,
                episode.isFree
            )
            // A TVShow episode is filed under its season and dropped if no season is found. Any
            // other type lists the episode directly as a movie.
            if (ekInfo.type == "TVShow") {
                if (season != null) {
                    seasons.add(DownloadedSeason(season.id, season.number, listOf(downloadedEpisode)))
                }
            } else {
                movies.add(downloadedEpisode)
            }
        }
        releaseRepository.saveEkInfo(
            DownloadedEkInfo(
                ekInfo.ekId,
                ekInfo.title,
                ekInfo.posterUrl,
                ekInfo.type,
                ekInfo.goods.packageId,
                movies,
                seasons,
                emptyList()
            )
        )

        val context = applicationContext
        val releaseSeason = MediaHelper.findSeasonByEpisodeId(ekInfo, epId)
        val releaseEpisode = MediaHelper.findEpisodeById(ekInfo, epId)
        var title = ekInfo.title
        if (releaseSeason != null) {
            // The season number is formatted into the localized season string and appended.
            // Example: a title with season 2 becomes "Title: " followed by that string for 2.
            val seasonTitle = String.format(
                Locale.getDefault(),
                context.getString(R.string.season),
                releaseSeason.number
            )
            title = "$title: $seasonTitle"
        }
        val episodeTitle = if (releaseEpisode != null) {
            MediaHelper.getEpisodeTitle(ekInfo, context, epId)
        } else {
            ""
        }
        var imageUrl = ekInfo.posterUrl
        // Non-Film titles use the episode's own poster when it is non-empty, otherwise the title
        // poster.
        if (ekInfo.type != "Film" && releaseEpisode != null) {
            releaseEpisode.posterUrl.takeIf { it.isNotEmpty() }?.let { imageUrl = it }
        }
        // Titles whose goods are not free get PREVIEW access; free ones get NONE.
        val accessMode = if (!ekInfo.goods.isFree) {
            AccessMode.PREVIEW
        } else {
            AccessMode.NONE
        }

        // A fresh record starts in QUEUE with the current date. Position and duration come from
        // the episode, or 0 when the episode is not found.
        val release = DownloadedRelease(
            ekInfo.ekId,
            epId,
            0F,
            0L,
            "",
            title,
            episodeTitle,
            imageUrl,
            ekInfo.rating.toFloat(),
            ekInfo.ageRating,
            ekInfo.description,
            ByteArray(0),
            null,
            ByteArray(0),
            "",
            DownloadState.QUEUE,
            false,
            Date(),
            releaseEpisode?.position ?: 0,
            releaseEpisode?.duration ?: 0,
            null,
            null,
            accessMode
        )
        Log.d("DownloadEpisodeWorker", "Create DownloadedRelease for ${describe(release)}")
        releaseRepository.save(release)
    }

    /**
     * Chains the four stages in one job, so a failure or cancellation at any stage stops the later
     * ones. The job is tracked per epId, and the scheduler's onDone callback then continues the
     * queue.
     */
    private suspend fun startDownload(
        ekId: Int,
        epId: Int,
        force: Boolean
    ) {
        val job = CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {
            prepareDownload(epId)
            download(epId)
            updateDownloadedSize(epId)
            setStatus(epId, DownloadState.DOWNLOADED, null)
        }
        // A failed job leaves its item as it stands, marked with lastErrorDate, so that startNextTask
        // skips it for 5 minutes and the queue goes on to the next one.
        job.invokeOnCompletion { e ->
            if (e != null && e !is CancellationException) runBlocking {
                // Only real failures set lastErrorDate; a cancelled job (pause, resume, delete)
                // leaves the record untouched.
                releaseRepository.getDownloadedRelease(epId)?.let { releaseRepository.save(it.copy(lastErrorDate = Date())) }
            }
        }

        scheduler.track(epId, job)
    }

    /**
     * Marks the item PREPARING, fetches the stream, and builds a DownloadHelper with DRM when the
     * scheme is recognised. The track choice itself is left to selectTracks, whose result is
     * returned.
     */
    private suspend fun prepareDownload(epId: Int): Any? {
        val release = setStatus(epId, DownloadState.PREPARING, null)
        val stream = releaseInteractor.getStreamInfo(release.ekId, release.epId, true)
        // Reading contentUrl is done on the IO dispatcher, which keeps whatever the getter does
        // off the Default thread running this job.
        val url = withContext(Dispatchers.IO) { stream.contentUrl }
        // prepared carries the stream's URL, DRM data and vendor. It is not saved here; it is only
        // passed on to selectTracks.
        val prepared = release.copy(url = url, drmExtra = stream.drmExtra, vendorName = stream.vendorName)
        val context = applicationContext
        // The stored index picks a quality by enum order, so an index outside the enum's range
        // throws.
        val quality = DownloadQuality.entries[settingsRepository.loadSelectedIndex()]

        val uri = Uri.parse(prepared.url)
        val drm = prepared.drmExtra
        // Util.getDrmUuid returns null for an unknown scheme, and in that case the item is built
        // without a DRM configuration.
        val mediaItem = MediaItem.Builder()
            .setUri(uri)
            .setDrmConfiguration(drm?.let { d -> Util.getDrmUuid(d.type ?: "")?.let { MediaItem.DrmConfiguration.Builder(it).setLicenseUri(d.licenseServer).build() } })
            .build()
        val renderersFactory = DefaultRenderersFactory(context)
        val dataSourceFactory = exoPlayerDataHelper.getDataSourceFactory(uri)

        val drmSessionManager = if (drm != null) {
            // Заголовки лицензии передаются строкой вида key=value&key=value
            val headers = drm.extra?.let { query ->
                val map = LinkedHashMap<String, String>()
                // Splits a query-style string into URL-decoded headers, keeping their order.
                // Example: "a=1&b=x%20y" gives {a: "1", b: "x y"}. Trailing empty pieces from a
                // final "&" are dropped.
                for (pair in query.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()) {
                    val index = pair.indexOf("=")
                    map[URLDecoder.decode(pair.substring(0, index), "UTF-8")] =
                        URLDecoder.decode(pair.substring(index + 1), "UTF-8")
                }
                map
            }
            val scheme = drm.type
            val uuid = if (scheme != null) Util.getDrmUuid(scheme) else null
            if (uuid != null) {
                try {
                    // An unsupported DRM scheme is logged and leaves the session manager null, so
                    // preparation goes on without DRM.
                    drmLicenceHelper.createDrmSessionManager(uri, uuid, drm.licenseServer, headers)
                } catch (e: UnsupportedDrmException) {
                    SentryLogcatAdapter.e("DefaultVideoPlayer", "initDrmSessionManager: message = ${e.message}")
                    null
                }
            } else {
                null
            }
        } else {
            null
        }

        val downloadHelper = DownloadHelper.forMediaItem(
            mediaItem,
            DefaultTrackSelector.Parameters.DEFAULT_WITHOUT_CONTEXT,
            renderersFactory,
            dataSourceFactory,
            drmSessionManager
        )

        return downloadQualityHelper.selectTracks(
            downloadHelper,
            prepared.vendorName,
            quality,
            stream.availableReleaseQuality,
            context,
            prepared,
            prepared.ekTitle
        )
    }

    /**
     * Builds a downloader that fetches from upstream and writes into the cache chosen for this
     * URI. The request stored in release.action restricts which streams are downloaded.
     */
    fun createDownloader(release: DownloadedRelease, threadNumber: Int, threadCount: Int): Downloader {
        val uri = Uri.parse(release.url)
        val type = Util.inferContentType(uri)
        // Reads go through FileDataSource and writes through the sink from downloadDataHelper, so
        // downloaded data lands in that same cache.
        val cache = exoPlayerDataHelper.getCache(uri)
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(upstreamDataSourceFactory)
            .setCacheReadDataSourceFactory(FileDataSource.Factory())
            .setCacheWriteDataSinkFactory { downloadDataHelper.createDataSink(cache) }

        val builder = MediaItem.Builder()
        builder.setUri(uri)
        // action holds a DownloadRequest as UTF-8 JSON. Its stream keys limit the download to the
        // selected tracks, and no request means no keys, which leaves the selection to the
        // downloader.
        val request = downloadKeysHelper.gson.value.fromJson(
            Util.fromUtf8Bytes(release.action),
            DownloadRequest::class.java
        )
        builder.setStreamKeys(request?.streamKeys ?: emptyList())
        val drm = release.drmExtra
        if (drm != null) {
            val uuid = Util.getDrmUuid(drm.type ?: "")
            if (uuid != null) {
                builder.setDrmConfiguration(
                    MediaItem.DrmConfiguration.Builder(uuid)
                        .setLicenseUri(drm.licenseServer)
                        .build()
                )
            }
        }
        val mediaItem = builder.build()

        // 0 - DASH, 1 - SmoothStreaming, 2 - HLS, 4 - прогрессивный файл
        return when (type) {
            0 -> MultiThreadDashDownloader(mediaItem, cacheDataSourceFactory, threadNumber, threadCount)
            // SmoothStreaming uses a direct executor, so its work runs on the calling thread. Only
            // the DASH and HLS downloaders use threadNumber and threadCount. Other types, such as
            // RTSP's 3, throw IllegalStateException.
            1 -> SsDownloader(mediaItem, cacheDataSourceFactory, Executor { it.run() })
            2 -> MultiThreadHlsDownloader(mediaItem, cacheDataSourceFactory, threadNumber, threadCount)
            4 -> ProgressiveDownloader(mediaItem, cacheDataSourceFactory)
            else -> error("Unsupported type: $type")
        }
    }

    /** Runs the prepared release's downloader (one thread) while the release is LOADING; the tick reads its progress. */
    private suspend fun download(epId: Int) {
        val release = setStatus(epId, DownloadState.LOADING, null)
        // One downloader with thread index 0 of 1, registered under "e{epId}p0" so progress ticks
        // and pause or delete can find it.
        val task = DownloadTask(epId, createDownloader(release, 0, 1), 0)
        downloaders["e${epId}p0"] = task
        try {
            withContext(Dispatchers.IO) {
                // Blocks on the IO dispatcher until the download completes, fails or is cancelled.
                // Each progress callback overwrites this downloader's latest bytes and percent.
                task.downloader.download { _, bytes, percent -> progressByDownloader[task.downloader] = bytes to percent }
            }
        } finally {
            // Runs on success, failure and cancellation alike, so a finished episode no longer
            // counts as having a downloader.
            downloaders.remove("e${epId}p0")
        }
    }

    /**
     * Measures the episode's files on disk and stores that size in the record's quality info.
     * Records without quality info are saved unchanged.
     */
    private suspend fun updateDownloadedSize(epId: Int) {
        var release = releaseRepository.getDownloadedRelease(epId)
            ?: error("Not found DownloadedRelease with epId: $epId")

        val downloadInfo = release.releaseQuality
        if (downloadInfo != null) {
            // The folder name is derived from the epId string's hash, so each episode has its own
            // folder under the "c" directory.
            val dirName = (release.epId.toString().hashCode() * 84).toString()
            val root = downloadDataHelper.context.getExternalOrInternalFilesDir()
            val size = calculateSize(File(File(root, "c"), dirName))
            val quality = downloadInfo.quality
            release = release.copy(releaseQuality = DownloadSizeInfo(quality, size, downloadInfo.bitrate))
            releaseRepository.updateDownloadInfo(epId, quality.name, downloadInfo.size, downloadInfo.bitrate)
        }
        releaseRepository.save(release)
    }

    private suspend fun updateProgress() {
        val all = releaseRepository.getAll().sortedBy { it.lastUpdate }
        val items = all.filter { it.downloadState == DownloadState.LOADING }
        val itemsRemove = all.filter { it.downloadState == DownloadState.REMOVE }

        if (items.isEmpty()) {
            val context = applicationContext
            if (itemsRemove.isEmpty()) {
                return
            }
            var text = ""
            for (item in itemsRemove) {
                text = text + item.episodesStringInfo() + "\n"
            }
            // The removal notification lists one line per REMOVE item, with the final newline
            // trimmed. It shows an indeterminate bar and is ongoing.
            val notification = notificationHelper.createNotificationBuilder(
                context,
                R.string.removing,
                if (text.isNotEmpty()) text.subSequence(0, text.length - 1).toString() else text,
                notificationHelper.createContentIntent(context)
            )
                .setProgress(0, 0, true)
                .setOngoing(true)
                .setShowWhen(false)
                .build()
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .notify(1331, notification)
            return
        }

        // Each LOADING item's percent is the mean of its downloaders' reported percents. With no
        // downloader running, the stored percentage is kept. Example: two downloaders at 40 and 60
        // give 50.
        val updated = items.map {
            val keyPrefix = "e${it.epId}p"
            val matchingDownloaders = downloaders.keys.filter {
                    it.startsWith(keyPrefix)
                }

            val matchingValues = matchingDownloaders.mapNotNull {
                downloaders[it]
            }

            val percent =
                if (matchingValues.isEmpty()) it.percentage
                else {
                    var sum = 0F
                    for (task in matchingValues) {
                        sum += progressByDownloader[task.downloader]?.second ?: 0F
                    }
                    sum / matchingValues.size
                }

            // On the first tick lastProgress is 0, so it starts from the stored percentage and
            // does not count the whole existing progress as new gain.
            if (lastProgress == 0F) {
                lastProgress = it.percentage
            }
            val diff = percent - lastProgress

            // Скорость считается по последним 10 замерам
            val samples = speedTracker.samples
            // Example: lastProgress 40, percent 42, and 2000 ms since the last sample give 2 *
            // 1000 / 2000 = 1 percent per second.
            if (!(diff <= 0F)) {
                val now = System.currentTimeMillis()
                val last = speedTracker.lastTime
                // Each sample is the percent gained since the last tick, divided by the elapsed
                // seconds. The very first sample, with no previous time, uses a factor of 1. Ticks
                // with no gain add no sample.
                samples.add(diff * 1000 / (if (last == -1L) 1000L else now - last))
                speedTracker.lastTime = now
                // After trimming, the list holds at most nine samples.
                if (samples.size > 9) {
                    samples.removeFirst()
                }
            }
            val remaining = 100 - percent
            // Remaining time is remaining percent divided by the mean speed, in seconds. Example:
            // 58 percent left at 1 percent per second gives 58. With no samples it is -1, which is
            // then stored as 0.
            val remainingTime = if (samples.isNotEmpty()) {
                var sum = 0F
                for (sample in samples) {
                    sum += sample
                }
                round(remaining / (sum / samples.size)).toLong()
            } else {
                -1L
            }
            // Updated per item, so with several loading items each one measures its gain against
            // the previous item's percent.
            lastProgress = percent

            it.copy(
                percentage = if (percent < 0F) 0F else percent,
                remainingTime = max(0L, remainingTime)
            )
        }

        // Обновляем основную таблицу
        val saved = ArrayList<DownloadedRelease>()
        // Only progress and remaining time are written. Each record is read back afterwards, so
        // the flow emits stored records with all other fields current.
        for (item in updated) {
            releaseRepository.updateProgress(item.epId, item.percentage, item.remainingTime)
            releaseRepository.getDownloadedRelease(item.epId)?.let { saved.add(it) }
        }
        downloadProgressChangedFlow.emit(saved)

        try {
            // A null ForegroundInfo skips the foreground update. Any error from setForeground is
            // logged and does not stop the tick.
            val foregroundInfo = notificationHelper.createForegroundInfo(applicationContext, updated) ?: return
            setForeground(foregroundInfo)
        } catch (e: Throwable) {
            SentryLogcatAdapter.e("DownloadEpisodeWorker", "updateProgress: error", e)
        }
    }

    /**
     * Recursive total of file lengths in bytes. A missing path counts 0, and a directory that
     * cannot be listed adds nothing.
     */
    private fun calculateSize(file: File): Long {
        if (!file.exists()) return 0
        if (file.isDirectory) {
            var sum = 0L
            file.listFiles()?.forEach { f ->
                sum += calculateSize(f)
            }
            return sum
        }
        return file.length()
    }

    private fun describe(item: DownloadedRelease): String =
        "${item.episodesStringInfo()}, ekId: ${item.ekId}, epId: ${item.epId}"

    /**
     * Runs block up to attempts times, waiting between failures with a delay multiplied by factor
     * and capped at maxDelay. Example: attempts 3, delay 1000, factor 2, cap 1500 waits 1000 and
     * then 1500 before the last try. With attempts of 1 or less, block runs once.
     */
    suspend fun <T> retryWithBackoff(
        attempts: Int,
        initialDelay: Long,
        maxDelay: Long,
        factor: Double,
        block: suspend () -> T
    ): T {
        var currentDelay = initialDelay
        repeat(attempts - 1) {
            // runCatching swallows any throwable from the early attempts, and the return exits
            // retryWithBackoff itself with the first success.
            runCatching {
                return block()
            }
            delay(currentDelay)
            currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
        }
        // последняя попытка без перехвата исключения
        return block()
    }

    private fun hasDownloader(epId: Int) = downloaders.keys.any {
        val keyPrefix = "e${epId}p"
        it.startsWith(keyPrefix)
    }

    /**
     * Cancels every downloader registered for the episode and drops its key. Removing a key that
     * download's finally block also removes is harmless.
     */
    private fun removeDownloader(epId: Int) {
        Log.d("DownloadEpisodeWorker", "removeDownloader(epId: $epId)")
        downloaders.keys.filter {
            val keyPrefix = "e${epId}p"
            it.startsWith(keyPrefix)
        }.forEach {
            val downloader = downloaders[it]
            if (downloader != null) {
                downloader.downloader.cancel()
                downloaders.remove(it)
            }
        }
    }
}
