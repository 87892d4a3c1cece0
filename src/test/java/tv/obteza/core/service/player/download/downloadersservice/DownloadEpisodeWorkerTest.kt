package tv.obteza.core.service.player.download.downloadersservice

import android.net.Uri
import app.di.Injector
import app.download4.PrefsHolder
import app.download4.ReleaseRepository
import app.model.DownloadState
import download.ReleaseRepositoryHolder
import com.google.android.exoplayer2.offline.DownloadRequest
import download.episode.DownloadEpisodeService
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendServer
import tasks.DownloadScheduler
import testsupport.signIn
import testsupport.waitFor

/** Downloads through the app's WorkManager (App hands it AppWorkerFactory): start, pause, delete. */
@RunWith(RobolectricTestRunner::class)
class DownloadEpisodeWorkerTest {
    private val releases get() = Injector.get(ReleaseRepository::class.java)
    private fun state(epId: Int) = runBlocking { releases.getDownloadedRelease(epId)?.downloadState }
    private fun waitLong(done: () -> Boolean) = (1..8).any { waitFor(done) }

    @Test
    fun theQualitySetInTheSettingsPicksItsVariant() {
        signIn(server)
        Injector.get(PrefsHolder::class.java).saveQuality(1) // HD
        Injector.get(DownloadEpisodeService::class.java).sendEvent(DownloadEvent.StartDownloads(2, listOf(221), false))
        assertTrue(waitLong { state(221) == DownloadState.DOWNLOADED })
        val request = Injector.get(ReleaseRepositoryHolder::class.java).gson.value.fromJson(String(runBlocking { releases.getDownloadedRelease(221)!! }.action), DownloadRequest::class.java)
        // Variants 720p (0) and 480p (1): HD keeps only the first.
        assertEquals(listOf(0), request.streamKeys.map { it.streamIndex })
        // The stored quality keeps the duration read from the variant's playlist (three 4-second segments), in ms.
        assertEquals(12000L, runBlocking { releases.getDownloadedRelease(221)!! }.releaseQuality?.bitrate)
    }

    @Test
    fun aStartedEpisodeIsDownloadedIntoTheCache() {
        signIn(server)
        Injector.get(DownloadEpisodeService::class.java).sendEvent(DownloadEvent.StartDownloads(1, listOf(101), false))
        assertTrue(waitLong { state(101) == DownloadState.DOWNLOADED })
        val release = runBlocking { releases.getDownloadedRelease(101)!! }
        assertEquals(100F, release.percentage)
        assertTrue(release.url.endsWith("/media/ep101/index.m3u8"))
        // The playlist and its three segments of 188 * 64 bytes.
        val cache = Injector.get(DownloadScheduler::class.java).getCache(Uri.parse(release.url))
        assertTrue(cache.keys.filter { "/media/ep101/" in it }.sumOf { key -> cache.getCachedSpans(key).sumOf { it.length } } >= 3 * 188 * 64)
    }

    @Test
    fun aQueuedEpisodeIsPausedAndADeletedOneRemoved() {
        signIn(server)
        val service = Injector.get(DownloadEpisodeService::class.java)
        runBlocking { releases.save(release(301, DownloadState.QUEUE)); releases.save(release(401, DownloadState.DOWNLOADED)) }
        service.sendEvent(DownloadEvent.PauseDownloads(listOf(301)))
        assertTrue(waitLong { state(301) == DownloadState.PAUSED })
        service.sendEvent(DownloadEvent.DeleteDownloads(listOf(401)))
        assertTrue(waitLong { state(401) == null })
        assertEquals(DownloadState.PAUSED, state(301))
    }

    private fun release(epId: Int, state: DownloadState) = app.model.DownloadedRelease(
        epId / 100, epId, 0F, 0L, "", "Title", "", "", 0F, "", "", ByteArray(0), null, ByteArray(0), "", state,
        false, java.util.Date(), 0, 0, null, null, app.model.ReleaseType.NONE
    )

    companion object {
        val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }
}
