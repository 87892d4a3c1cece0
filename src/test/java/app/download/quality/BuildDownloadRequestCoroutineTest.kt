package app.download.quality

import app.di.Injector
import app.model.DownloadState
import app.model.DownloadedRelease
import app.model.ReleaseQuality
import app.model.ReleaseType
import app.model.enums.ReleaseQualityType
import app.userdelete.UtilsKt
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.offline.DownloadHelper
import io.appmetrica.analytics.AppMetrica
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowStatFs
import stubs.server.BackendServer
import testsupport.signIn

/** The download's storage check: a download larger than the free space (less the 100 MB reserve) is refused with the space warning. */
@RunWith(RobolectricTestRunner::class)
class BuildDownloadRequestCoroutineTest {
    @Test
    fun aDownloadLargerThanTheFreeSpaceIsRefusedWithTheSpaceWarning() {
        signIn(server)
        val context = RuntimeEnvironment.getApplication()
        ShadowStatFs.registerStats(UtilsKt.getStorageDir(context), 51200, 51200, 51200) // 200 MB free
        AppMetrica.events.clear()
        val release = DownloadedRelease(1, 101, 0F, 0L, "", "Title", "", "", 0F, "", "", ByteArray(0), null, ByteArray(0), "",
            DownloadState.PREPARING, false, Date(), 0, 0, null, null, ReleaseType.NONE)
        val helper = DownloadHelper.forMediaItem(context, MediaItem.fromUri("file:///film.mp4"))
        val oneGb = ReleaseQuality(ReleaseQualityType.HD, 1L shl 30, 0)
        val error = runCatching { runBlocking { BuildDownloadRequestCoroutine(emptyArray(), oneGb, Injector.get(DownloadRepositories::class.java),
            context, helper, release, "Title", ReleaseQualityType.HD).invokeSuspend() } }.exceptionOrNull()
        assertEquals("Not enough empty space", error?.message)
        assertTrue(AppMetrica.events.any { it.name == "ЕК_Скачать_Нет_Места" && it.value.contains("места_нужно") })
    }

    companion object {
        val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }
}
