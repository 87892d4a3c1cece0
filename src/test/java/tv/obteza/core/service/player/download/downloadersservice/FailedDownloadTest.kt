package tv.obteza.core.service.player.download.downloadersservice

import app.di.Injector
import app.download4.ReleaseRepository
import app.model.DownloadState
import app.model.DownloadedRelease
import app.model.ReleaseType
import download.episode.DownloadEpisodeService
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendServer
import testsupport.signIn
import testsupport.waitFor

/** A download that fails is marked with its error date and waits; the worker's queue goes on to the next. */
@RunWith(RobolectricTestRunner::class)
class FailedDownloadTest {
    @Test
    fun aFailedEpisodeWaitsAndTheNextQueuedOneDownloads() {
        signIn(server)
        val releases = Injector.get(ReleaseRepository::class.java)
        // 999 has no episode on the backend, so its stream can't be had; it is first in the queue.
        runBlocking { releases.save(release(999, 0L)); releases.save(release(211, 1000L)) }
        Injector.get(DownloadEpisodeService::class.java).sendEvent(DownloadEvent.ContinueDownloads)
        assertTrue((1..8).any { waitFor { runBlocking { releases.getDownloadedRelease(211)?.downloadState } == DownloadState.DOWNLOADED } })
        val failed = runBlocking { releases.getDownloadedRelease(999)!! }
        assertEquals(DownloadState.PREPARING, failed.downloadState)
        assertNotNull(failed.lastErrorDate)
    }

    private fun release(epId: Int, updated: Long) = DownloadedRelease(
        epId / 100, epId, 0F, 0L, "", "Title", "", "", 0F, "", "", ByteArray(0), null, ByteArray(0), "", DownloadState.QUEUE,
        false, Date(updated), 0, 0, null, null, ReleaseType.NONE
    )

    companion object {
        val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }
}
