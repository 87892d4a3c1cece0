/*
 * Runs an Android service that starts, pauses, resumes and deletes release downloads, each named
 * by the EXTRA_EP_ID int extra of the incoming intent. onStartCommand picks the operation from the
 * intent action, and each operation changes the release state through observeRelease, which saves
 * the release and passes it to downloadStateChangedSubject. A download runs as threadCount tasks,
 * and each task registers its own downloader in the downloaders list under the release url and its
 * thread number. updateProgress averages the per-downloader percents kept in downloadProgressMap;
 * it runs from the pipelines and on each LoadingTracker tick. A start request that would make four
 * tracked loads is marked QUEUE instead, and each finished load or removal calls
 * startQueuedDownloads, which starts the highest-order queued release or stops the service when no
 * work is left.
 */
package info.zalvirex.btv2.service.download.downloadersservice

import android.app.Service
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import android.util.Log
import core.app.common.domain.model.Release
import core.app.common.repository.ReleaseRepository
import core.app.common.repository.SettingsRepository
import core.app.common.repository.retry.RetryPolicy
import core.app.common.ui.base.helper.rx.DisposablesHolder
import core.app.common.util.prefs.Preferences
import core.app.common.util.stats.StatsReporter
import core.app.image.ImageLoader
import e.e.a.c.i1.i_2
import e.e.a.c.i1.j_2
import e.e.a.c.i1.m_2
import e.e.a.c.m1.m0
import info.zalvirex.btv2.app.AppComponent
import info.zalvirex.btv2.service.download.downloadersservice.helpers.DashDownloader
import info.zalvirex.btv2.service.download.downloadersservice.helpers.DownloadKeysHelper
import info.zalvirex.btv2.service.download.downloadersservice.helpers.DownloadNotifier
import info.zalvirex.btv2.service.download.downloadersservice.helpers.DownloadTypes
import info.zalvirex.btv2.service.download.downloadersservice.helpers.DownloaderHelper
import info.zalvirex.btv2.service.download.downloadersservice.helpers.DrmLicenceHelper
import info.zalvirex.btv2.service.download.downloadersservice.helpers.ExoPlayerDataHelper
import info.zalvirex.btv2.service.download.downloadersservice.helpers.HlsDownloader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.jvm.internal.Ref

class DownloadersAndroidService : Service() {

    @Inject lateinit var releaseRepository: ReleaseRepository
    /**
     * observeRelease passes every release it saves here, after the new state is applied.
     */
    @Inject lateinit var downloadStateChangedSubject: h.a.d0.b<Release>
    /**
     * updateProgress passes the LOADING releases here after it recomputes their progress.
     */
    @Inject lateinit var downloadProgressChangedSubject: h.a.d0.b<List<Release>>
    @Inject lateinit var preferences: Preferences
    @Inject lateinit var exoPlayerDataHelper: ExoPlayerDataHelper
    @Inject lateinit var drmLicenceHelper: DrmLicenceHelper
    @Inject lateinit var downloadKeysHelper: DownloadKeysHelper
    @Inject lateinit var settingsRepository: SettingsRepository

    private val disposables = DisposablesHolder()
    /**
     * Holds at most one helper per url and thread number, which addDownloader enforces. Deletion
     * uses thread number -1, so its entry never clashes with the download threads 0 to
     * threadCount-1. The tick iterates this list while tasks add and remove entries, and
     * copy-on-write iteration works on a snapshot instead of throwing.
     */
    private val downloaders = CopyOnWriteArrayList<DownloaderHelper>()
    /**
     * Keyed by downloader instance; the value is (bytesDownloaded, percentDownloaded) from the
     * listener set in createDownloadTasks.
     */
    private val downloadProgressMap = ConcurrentHashMap<i_2, Pair<Long, Float>>()
    /**
     * Action of the previous start command, or "" for a null intent. A STOP or CONTINUE action
     * that repeats the previous one is ignored.
     */
    private var lastAction: String = ""
    private val downloadNotifier = DownloadNotifier()
    private val loadingTracker = LoadingTracker()
    private val imageLoaderHelper = ImageLoader()

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Log.e("FUCKLOAD", "onCreate()")
        downloadNotifier.createNotificationChannel(this)
        downloadNotifier.initNotificationBuilder(this)
        AppComponent.instance().inject(this)
        downloadNotifier.showForegroundNotification(this)
        loadingTracker.setOnTick {
            updateProgress()
            Log.e("FUCK", "tick(loadingCount: ${loadingTracker.getLoadingCount()})")
            downloaders.forEach { helper ->
                val progress = downloadProgressMap[helper.downloader]
                Log.e(
                    "FUCK", "    percent: ${progress?.second}, bytes: ${progress?.first}, " +
                            "threadNumber: ${helper.threadNumber}, cdn: ${""".*(cache\d{3}).*"""
                                .toRegex().matchEntire("${helper.uri}")?.groupValues?.getOrNull(1) ?: "unknown"}"
                )
            }
        }
    }

    override fun onDestroy() {
        Log.e("FUCKLOAD", "onDestroy()")
        disposables.clear()
        loadingTracker.stopTicking()
        stopForeground(true)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.e("FUCK", "onStartCommand(intent: $intent, flags: $flags, startId: $startId)")
        // A null intent dispatches nothing, and ACTION_RESUME takes the same path as
        // ACTION_START_DOWNLOAD.
        if (intent != null) when (intent.action) {
            "ACTION_STOP_SERVICE" -> if (lastAction != "ACTION_STOP_SERVICE") stopDownloadService()
            "ACTION_CONTINUE_DOWNLOADS" -> if (lastAction != "ACTION_CONTINUE_DOWNLOADS") continueDownloads(intent)
            "ACTION_START_DOWNLOAD" -> startDownload(intent)
            "ACTION_PAUSE" -> pauseDownload(intent)
            "ACTION_RESUME" -> startDownload(intent)
            "ACTION_DELETE" -> deleteDownload(intent)
        }
        lastAction = intent?.action ?: ""
        return START_STICKY_COMPATIBILITY
    }

    private fun pauseDownload(intent: Intent) {
        Log.e("FUCK", "pauseDownload(intent: $intent)")
        val epId = intent.getIntExtra("EXTRA_EP_ID", -1)
        // -1 is the default returned when the extra is absent, so a request without an id does
        // nothing.
        if (epId == -1) return
        // Carries the url read in the first stage to the later stages that cancel the downloaders.
        val url = Ref.ObjectRef<String>().apply { element = "" }
        disposables.add(
                observeRelease(epId, Release.DownloadState.PAUSED)
                        .q { release: Release -> url.element = release.url }
                        .q { updateProgress() }
                        .q {
                            if (hasDownloader(Uri.parse(url.element))) removeDownloader(Uri.parse(url.element))
                        }
                        // observe on the main thread
                        .r(h.a.v.b.a.a())
                        .y(
                                { Log.e("FUCK", "paused") },
                                { e: Throwable -> Log.e("FUCK", "paused error", e) }
                        )
        )
    }

    private fun startDownload(intent: Intent) {
        Log.e("FUCK", "startDownload(service: $this, intent: $intent)")
        val epId = intent.getIntExtra("EXTRA_EP_ID", -1).also {
            // Because also is inline, this return leaves startDownload itself.
            if (it == -1) return
        }
        val startTime = Ref.LongRef().apply { element = 0L }
        // The id is tracked before the limit check, so the request counts itself. With three loads
        // tracked, adding this one makes four, 4 < 4 is false, and the release is saved as QUEUE.
        // The id is then untracked.
        loadingTracker.addLoading(epId)
        if (!canStartDownload()) {
            observeRelease(epId, Release.DownloadState.QUEUE).o().u().y()
            loadingTracker.removeLoading(epId)
            return
        }
        val url = Ref.ObjectRef<String>().apply { element = "" }
        disposables.add(
                observeRelease(epId, Release.DownloadState.LOADING)
                        .q { updateProgress(); it }
                        .k { drmLicenceHelper.downloadLicence(it) }
                        .k { this.loadImage(it) }
                        .q {
                            url.element = it.url
                            // The timer starts only after the licence and image stages, so the
                            // logged time covers the download tasks alone.
                            startTime.element = System.currentTimeMillis()
                            it
                        }
                        // observe on the io scheduler
                        .r(h.a.c0.a.b())
                        .l { downloadedRelease ->
                            downloadedRelease
                                    .createDownloadTasks()
                                    .toTypedArray()
                                    .let { h.a.b.s(*it) }
                        }
                        .e(observeRelease(epId, Release.DownloadState.DOWNLOADED))
                        .r(h.a.v.b.a.a())
                        .y(
                                { release ->
                                    val threadCount = this.settingsRepository.threadCount
                                    val time = System.currentTimeMillis() - startTime.element
                                    // The elapsed milliseconds are formatted as minutes and
                                    // seconds, so 125000 ms logs as 2:05.
                                    val sdf = SimpleDateFormat("m:ss")
                                    Log.e("FUCK", "streams: $threadCount, download time: ${sdf.format(Date(time))}, mills: $time")
                                    StatsReporter.reportDownloaded(release.downloadId)
                                    // On success the load is untracked, the completion is shown,
                                    // every thread downloader for the url is cancelled and
                                    // dropped, and the next queued release is tried.
                                    loadingTracker.removeLoading(epId)
                                    downloadNotifier.showDownloadCompleted(this, release)
                                    removeDownloader(Uri.parse(url.element))
                                    startQueuedDownloads()
                                },
                                { e: Throwable ->
                                    loadingTracker.removeLoading(epId)
                                    Log.e("FUCK", "download error", e)
                                    removeDownloader(Uri.parse(url.element))
                                    startQueuedDownloads()
                                }
                        )
        )
    }

    private fun loadImage(release: Release): h.a.q<Release> {
        // Waits for the image load and then yields the same release; the image result is not used.
        return imageLoaderHelper
                .loadImage(this, release.imageUrl)
                .q { release }
                // subscribe on the io scheduler
                .A(h.a.c0.a.b())
    }

    /**
     * The newest QUEUE release in the current list is started. The service stops only when
     * nothing is queued and no load or removal is tracked.
     */
    private fun startQueuedDownloads() {
        // Only the tracked loads are counted here. With three tracked this check passes, but
        // startDownload adds its own id, reaches four and saves the release as QUEUE again.
        if (!canStartDownload()) return
        disposables.add(
                h.a.q.n { releaseRepository.getAll() }
                        .A(h.a.c0.a.b())
                        .q { it.sortedWith(NewestFirstComparator()) }
                        .q { releases -> releases.filter { release -> release.state == Release.DownloadState.QUEUE } }
                        .y({ list ->
                            val epId = list.firstOrNull()?.id
                            if (epId != null) {
                                Intent().apply {
                                    putExtra("EXTRA_EP_ID", epId)
                                }.let { startDownload(it) }
                            }
                            // The service stops only when nothing is queued and the tracker holds
                            // no loads or removals.
                            if (list.isEmpty() && loadingTracker.getTotalCount() == 0) stopDownloadService()
                        }, { e: Throwable -> Log.e("FUCK", "queued downloads error", e) })
        )
    }

    private fun stopDownloadService() {
        // Subscriptions held in disposables are cleared before stopSelf, and onDestroy clears them
        // again.
        disposables.clear()
        Log.e("FUCK", "stopService()")
        stopSelf()
    }

    private fun updateProgress() {
        val all = releaseRepository.getAll()
                .sortedWith(NewestFirstComparator())
        val loading = all.filter { it.state == Release.DownloadState.LOADING }
        val deleting = all.filter { it.state == Release.DownloadState.REMOVE }
        // With no LOADING release, the notification shows the releases being removed, which may be
        // an empty list.
        if (loading.isEmpty()) {
            downloadNotifier.showRemoveProgress(this, deleting)
        } else {
            val updatedList = loading.map { release ->
                val uri = Uri.parse(release.url)
                val filteredDownloaderHelperList = downloaders.filter { it.uri == uri }
                // A release with no registered downloader keeps its stored progress, clamped so it
                // is never below zero.
                if (filteredDownloaderHelperList.isEmpty()) {
                    release.copy(progress = release.progress.coerceAtLeast(0f))
                } else {
                    var totalProgress = 0f
                    // This averages over every thread downloader for the url. A downloader with no
                    // report yet counts as 0, so reports of 40 and 60 plus one silent thread give
                    // (40+60+0)/3 = 33.3.
                    filteredDownloaderHelperList.forEach { helper ->
                        downloadProgressMap[helper.downloader].also { pair ->
                            val percent = pair?.second ?: 0f
                            totalProgress += percent
                        }
                    }
                    val updateProgress =
                            totalProgress / filteredDownloaderHelperList.size.toFloat()
                    release.copy(progress = updateProgress.coerceAtLeast(0f))
                }
            }
            updatedList.let {
                // The recomputed list is saved, published and shown in the notification, in that
                // order.
                releaseRepository.saveAll(it)
                downloadProgressChangedSubject.g(it)
                downloadNotifier.showDownloadProgress(this, it)
            }
        }
    }

    private fun Release.createDownloadTasks(): List<h.a.b> {
        val threadCount = this@DownloadersAndroidService.settingsRepository.threadCount
        val result = mutableListOf<h.a.b>()
        // Thread numbers run from 0 to threadCount-1, and a threadCount of 0 yields an empty list.
        repeat(threadCount) { threadNumber ->
            h.a.m_2.A {
                val uri = Uri.parse(url)
                val downloader = createDownloader(this, threadNumber, threadCount)
                // Inside each task body the thread builds its own downloader and registers it.
                // addDownloader cancels any earlier downloader for the same url and thread.
                addDownloader(Release.DownloadState.LOADING, uri, downloader, threadNumber)
                downloader.a(object : i_2.a {
                    override fun a(contentLength: Long, bytesDownloaded: Long, percentDownloaded: Float) {
                        // Each report overwrites this downloader's entry. A downloader rebuilt on
                        // retry is a new key, and addDownloader drops the old one from the list.
                        downloadProgressMap[downloader] = Pair(bytesDownloaded, percentDownloaded)
                    }
                })
            }
                    // subscribe on the computation scheduler
                    .W(h.a.c0.a.c())
                    // retry endlessly while the download is interrupted
                    .P(RetryPolicy(-1) { throwable ->
                        throwable is InterruptedException
                    })
                    .B()
                    .also { result.add(it) }
        }
        return result.toList()
    }

    private fun createDownloader(release: Release, threadNumber: Int, threadCount: Int): i_2 {
        val uri = Uri.parse(release.url)
        // The content type comes from the uri plus DownloadTypes.resolve, and the existing comment
        // below maps it to a format.
        val contentType = m0.d0(uri, DownloadTypes.resolve(uri))
        // The cache and the data source factory are both chosen from the release url.
        val constructorHelper = j_2(
                exoPlayerDataHelper.getCache(Uri.parse(release.url)),
                exoPlayerDataHelper.getDataSourceFactory(Uri.parse(release.url))
        )
        // 0 - DASH, 1 - Smooth Streaming, 2 - HLS, 3 - progressive
        return when (contentType) {
            // DASH and HLS downloaders get the thread number and count. Types 1 and 3 take no
            // thread arguments, so every thread task builds a downloader with the same arguments.
            0 -> DashDownloader(
                    uri,
                    downloadKeysHelper.getStreamKeys(release),
                    constructorHelper,
                    threadNumber,
                    threadCount
            )
            1 -> com.google.android.exoplayer2.source.smoothstreaming.f.a(
                    uri,
                    downloadKeysHelper.getStreamKeys(release),
                    constructorHelper
            )
            2 -> HlsDownloader(
                    uri,
                    downloadKeysHelper.getStreamKeys(release),
                    constructorHelper,
                    threadNumber,
                    threadCount
            )
            3 -> m_2(
                    uri, null,
                    constructorHelper
            )
            else -> throw IllegalStateException("Unsupported type: $contentType")
        }
    }

    private fun removeDownloader(uri: Uri) {
        Log.e("FUCK", "removeDownloader(uri: $uri)")
        // filter copies the matches first, so removing from downloaders does not disturb the loop.
        // Every thread's entry and any deletion entry for the url is cancelled and dropped.
        downloaders.filter { it.uri == uri }.forEach { downloaderHelper ->
            Log.e("FUCKREMOVE", "removeDownloader(downloaderHelper: $downloaderHelper)")
            downloaderHelper.downloader.cancel()
            downloaders.remove(downloaderHelper)
        }
    }

    private fun continueDownloads(intent: Intent) {
        Log.e("FUCK", "continueDownloadsLocal(intent: $intent)")
        // Restarts the work saved in the repository, highest order first. REMOVE releases go
        // through deleteDownload, and LOADING and QUEUE releases go through startDownload, whose
        // limit check saves any start beyond it as QUEUE.
        disposables.add(
                h.a.q.n { releaseRepository.getAll() }
                        .A(h.a.c0.a.b())
                        .q { it.sortedWith(NewestFirstComparator()) }
                        .q { releases ->
                            val removing = releases
                                    .filter { it.state == Release.DownloadState.REMOVE }
                                    .also { list -> list.forEach {
                                        Log.e("FUCK", "continueRemoving(downloadedRelease: $it)")
                                        Intent().apply {
                                            putExtra("EXTRA_EP_ID", it.id)
                                        }.let { deleteDownload(it) }
                                    } }

                            val loading = releases
                                    .filter { it.state == Release.DownloadState.LOADING }
                                    .also { list ->
                                        list.forEach { release ->
                                            Log.e("FUCK", "continueDownloading(downloadedRelease: $release)")
                                            val intentForStart = Intent().apply {
                                                putExtra("EXTRA_EP_ID", release.id)
                                            }
                                            startDownload(intentForStart)
                                        }
                                    }
                            val queued = releases
                                    .filter { it.state == Release.DownloadState.QUEUE }
                                    .also { list ->
                                        list.forEach { release ->
                                            Log.e("FUCK", "continueQueueDownloading(downloadedRelease: $release)")
                                            Intent().apply {
                                                putExtra("EXTRA_EP_ID", release.id)
                                            }.let { startDownload(it) }
                                        }
                                    }
                            // The total count of releases handled. The service stops when it is
                            // zero and nothing is tracked, or when the chain fails.
                            removing.size + loading.size + queued.size
                        }
                        .r(h.a.v.b.a.a())
                        .y(
                                { if (it == 0 && loadingTracker.getTotalCount() == 0) stopDownloadService() },
                                { stopDownloadService() }
                        )
        )
    }

    // Applies the new state, saves the release and publishes the change
    private fun observeRelease(releaseId: Int, newState: Release.DownloadState): h.a.q<Release> =
            releaseRepository.getById(releaseId)
                    .q {
                        // Only DOWNLOADED forces progress to 100. Every state stamps dateUpdated
                        // with the current time.
                        if (newState == Release.DownloadState.DOWNLOADED) {
                            it.copy(progress = 100f, state = newState, dateUpdated = Date())
                        } else {
                            it.copy(state = newState, dateUpdated = Date())
                        }
                    }
                    .k { releaseRepository.save(it) }
                    .q { release -> downloadStateChangedSubject.g(release); release }

    private fun deleteDownload(intent: Intent) {
        Log.e("FUCK", "deleteDownloadLocal(intent: $intent)")
        val epId = intent.getIntExtra("EXTRA_EP_ID", -1).also {
            if (it == -1) return
        }
        // Tracked as a removal, which counts toward getTotalCount but not toward the start limit.
        loadingTracker.addRemoving(epId)
        val url = Ref.ObjectRef<String>().apply { element = "" }
        disposables.add(
                observeRelease(epId, Release.DownloadState.REMOVE)
                        .r(h.a.c0.a.b())
                        .q { url.element = it.url; it }
                        .q { updateProgress(); it }
                        .k { release ->
                            h.a.q.n {
                                // The running downloaders for the url are cancelled before its
                                // download directory is deleted.
                                if (hasDownloader(Uri.parse(url.element))) removeDownloader(Uri.parse(url.element))

                                val uri = Uri.parse(url.element)
                                exoPlayerDataHelper.getDownloadDir(uri).deleteRecursively()
                                if (release.isDownloaded) {
                                    // For a finished release, a single-thread downloader (thread 0
                                    // of 1) is built and registered under thread number -1, and
                                    // remove() is called on it.
                                    val newDownloader = createDownloader(release, 0, 1)
                                    addDownloader(Release.DownloadState.REMOVE, uri, newDownloader, -1)
                                    newDownloader.remove()
                                }
                            }
                        }
                        .k { observeRelease(epId, Release.DownloadState.NONE) }
                        .l { releaseRepository.deleteById(epId) }
                        .t(h.a.v.b.a.a())
                        .A(
                                {
                                    Log.e("FUCK", "removed")
                                    // Success and error both untrack the removal, drop the url's
                                    // downloaders and try the next queued release.
                                    loadingTracker.removeRemoving(epId)
                                    removeDownloader(Uri.parse(url.element))
                                    startQueuedDownloads()
                                },
                                { e: Throwable ->
                                    loadingTracker.removeRemoving(epId)
                                    removeDownloader(Uri.parse(url.element))
                                    Log.e("FUCK", "removed download error", e)
                                    startQueuedDownloads()
                                }
                        )
        )
    }

    private fun hasDownloader(uri: Uri): Boolean {
        return downloaders.any { it.uri == uri }
    }

    private fun addDownloader(state: Release.DownloadState, uri: Uri, downloader: i_2, threadNumber: Int) {
        Log.e("FUCK", "addDownloader(uri: $uri, downloader: $downloader, threadNumber: $threadNumber)")
        // Keeps one helper per url and thread number. A retried thread 2 for the same url cancels
        // and replaces the earlier thread 2 entry.
        val savedItem = downloaders.find { it.uri == uri && it.threadNumber == threadNumber }
        if (savedItem != null) {
            savedItem.downloader.cancel()
            downloaders.remove(savedItem)
        }
        downloaders.add(DownloaderHelper(state, uri, downloader, threadNumber))
    }

    private fun canStartDownload(): Boolean {
        val totalCount = loadingTracker.getLoadingCount()
        // Counts tracked loads only, and startDownload calls this after adding its own id.
        val canStart = totalCount < 4
        return canStart
    }

    /**
     * Keeps the ids of running loads and removals in plain lists. The same id added twice counts
     * twice, and each remove drops one occurrence.
     */
    private class LoadingTracker {

        private val loadingIds = mutableListOf<Int>()
        private val removingIds = mutableListOf<Int>()
        private var onTick: (() -> Unit)? = null
        private var tickSubscription: h.a.w.b? = null

        fun addLoading(epId: Int) {
            // The timer starts on the first add and keeps running until stopTicking in onDestroy.
            startTickTimer()
            loadingIds.add(epId).also { Log.e("FUCKLOAD", "addLoading(epId: $epId isAdded: $it)") }
        }

        fun addRemoving(epId: Int) {
            startTickTimer()
            removingIds.add(epId).also { Log.e("FUCKLOAD", "addRemoving(epId: $epId isAdded: $it)") }
        }

        fun getTotalCount(): Int {
            Log.e("FUCK", "allTasks(loading: ${loadingIds.size} removing: ${removingIds.size})")
            return loadingIds.size + removingIds.size
        }

        fun getLoadingCount(): Int {
            Log.e("FUCKLOAD", "loadingCounter(count: ${loadingIds.size})")
            return loadingIds.size
        }

        fun stopTicking() {
            tickSubscription?.j()
            tickSubscription = null
        }

        fun removeLoading(epId: Int) {
            loadingIds.remove(epId).also { Log.e("FUCKLOAD", "removeLoading(epId: $epId isRemoved: $it)") }
        }

        fun removeRemoving(epId: Int) {
            removingIds.remove(epId).also { Log.e("FUCKLOAD", "removeRemoving(epId: $epId isRemoved: $it)") }
        }

        fun setOnTick(onTick: () -> Unit) {
            this.onTick = onTick
        }

        // Starts a one second timer unless one is already running
        private fun startTickTimer() {
            // With no subscription yet, the safe call yields null, which is != false, so a timer
            // is created.
            if (tickSubscription?.f() != false) {
                Log.e("FUCK", "startTickTimer()")
                tickSubscription = h.a.g_2.w(1L, TimeUnit.SECONDS)
                        .u(h.a.c0.a.b())
                        .l()
                        .q(
                                { onTick?.invoke() },
                                { }
                        )
            }
        }
    }

    companion object {

        /**
         * Each builder targets this service, sets the action and puts the episode id in
         * EXTRA_EP_ID. ACTION_RESUME is routed by onStartCommand to startDownload, like a start.
         */
        fun createStartDownloadIntent(context: Context, epId: Int): Intent {
            val intent = Intent(context, DownloadersAndroidService::class.java)
            intent.action = "ACTION_START_DOWNLOAD"
            intent.putExtra("EXTRA_EP_ID", epId)
            return intent
        }

        fun createDeleteIntent(context: Context, epId: Int): Intent {
            val intent = Intent(context, DownloadersAndroidService::class.java)
            intent.action = "ACTION_DELETE"
            intent.putExtra("EXTRA_EP_ID", epId)
            return intent
        }

        fun createPauseIntent(context: Context, epId: Int): Intent {
            val intent = Intent(context, DownloadersAndroidService::class.java)
            intent.action = "ACTION_PAUSE"
            intent.putExtra("EXTRA_EP_ID", epId)
            return intent
        }

        fun createResumeIntent(context: Context, epId: Int): Intent {
            val intent = Intent(context, DownloadersAndroidService::class.java)
            intent.action = "ACTION_RESUME"
            intent.putExtra("EXTRA_EP_ID", epId)
            return intent
        }
    }
}
