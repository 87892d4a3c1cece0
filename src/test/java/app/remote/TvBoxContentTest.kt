package app.remote

import app.device.DeviceConnectHelper
import app.di.Injector
import android.content.Intent
import android.view.View
import info.zalvirex.btv.R
import testsupport.click
import testsupport.texts
import tv.obteza.phone.presentation.content.ContentScaleActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import app.download4.RestStorageFacade
import stubs.server.BackendServer
import stubs.tvbox.TvBox
import testsupport.announceBox
import testsupport.signIn
import testsupport.waitFor

/** The content card's Send hands a bought episode to the connected TV box, with the session's token; with a saved position it asks whether to continue from it. */
@RunWith(RobolectricTestRunner::class)
class TvBoxContentTest {
    companion object {
        val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }

    @Test
    fun sentEpisodeReachesTheBox() {
        signIn(server)
        server.markPaid(1)
        val box = TvBox.start()
        announceBox(box)
        // As the picker connects a picked box.
        val helper = Injector.get(DeviceConnectHelper::class.java)
        assertTrue(waitFor { helper.getDeviceList().size == 1 })
        runBlocking { helper.connectDevice(helper.getDeviceList().single()) }

        val intent = Intent(Injector.application, ContentScaleActivity::class.java).setAction("ACTION_EK").putExtra("EXTRA_CONTENT_ID", 2)
        val card = Robolectric.buildActivity(ContentScaleActivity::class.java, intent).setup().get()
        val root = card.findViewById<View>(R.id.container)!!
        assertTrue(waitFor { card.getString(R.string.send_to_device) in texts(root) })
        click(root, card.getString(R.string.send_to_device))
        assertTrue(waitFor { box.requests().any { it["method"].asString == "Player.playContent" } })
        val params = box.requests().first { it["method"].asString == "Player.playContent" }["params"].asJsonArray
        assertEquals(listOf("2", "211", "0", "w211"), listOf(0, 1, 3, 5).map { params[it].asString })
        assertTrue(params[4].asString.isNotEmpty())

        // With a saved position (the player's report for 211, in seconds), Send asks first; continue sends that position.
        runBlocking { Injector.get(RestStorageFacade::class.java).sendEkWatchFinish(2, 211, 0, 0, 3725, 0, "w211") }
        click(root, card.getString(R.string.send_to_device))
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(texts(dialog).any { "01:02:05" in it })
        click(dialog, card.getString(R.string.continue_text))
        assertTrue(waitFor { box.requests().count { it["method"].asString == "Player.playContent" } == 2 })
        assertEquals("3725", box.requests().last { it["method"].asString == "Player.playContent" }["params"].asJsonArray[3].asString)

        // A free title (3) goes to the box as Watch plays it, with no purchase.
        val free = Robolectric.buildActivity(ContentScaleActivity::class.java, Intent(intent).putExtra("EXTRA_CONTENT_ID", 3)).setup().get()
        val freeRoot = free.findViewById<View>(R.id.container)!!
        assertTrue(waitFor { card.getString(R.string.send_to_device) in texts(freeRoot) })
        click(freeRoot, card.getString(R.string.send_to_device))
        assertTrue(waitFor { box.requests().any { it["method"].asString == "Player.playContent" && it["params"].asJsonArray[0].asString == "3" } })
        box.stop()
    }
}
