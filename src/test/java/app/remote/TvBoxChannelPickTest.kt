package app.remote

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import api.AuthRepository
import api.checkAbonIdPhoneCall
import app.device.DeviceConnectHelper
import app.di.Injector
import info.zalvirex.btv.R
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import stubs.tvbox.TvBox
import testsupport.announceBox
import testsupport.click
import testsupport.signIn
import testsupport.texts
import testsupport.waitFor
import tv.obteza.phone.presentation.content.ContentScaleActivity
import tv.obteza.phone.presentation.fullscreendialog.FullScreenDialogActivity

/** The channel card's Send with a box found but none connected opens the device picker; the picked box is connected and plays the channel. */
@RunWith(RobolectricTestRunner::class)
class TvBoxChannelPickTest {
    companion object {
        val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }
        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }

    @Test
    fun pickedBoxPlaysTheChannel() {
        signIn(server, "79990000777")
        runBlocking { Injector.get(AuthRepository::class.java).checkAbonIdPhoneCall("500", "79990000500") }
        val box = TvBox.start()
        announceBox(box)
        assertTrue(waitFor { Injector.get(DeviceConnectHelper::class.java).getDeviceList().size == 1 })

        val intent = Intent(Injector.application, ContentScaleActivity::class.java).setAction("ACTION_TV").putExtra("EXTRA_STREAM_ID", 10)
        val card = Robolectric.buildActivity(ContentScaleActivity::class.java, intent).setup().get()
        val root = card.findViewById<View>(R.id.container)!!
        repeat(3) { waitFor { card.getString(R.string.send_to_device) in texts(root) } }
        click(root, card.getString(R.string.send_to_device))
        assertTrue(waitFor { shadowOf(card).peekNextStartedActivityForResult() != null })
        val request = shadowOf(card).nextStartedActivityForResult
        assertEquals("ACTION_DEVICE_SELECT", request.intent.action)

        val picker = Robolectric.buildActivity(FullScreenDialogActivity::class.java, request.intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.recyclerView)!!
        assertTrue(waitFor { list.childCount == 1 })
        list.getChildAt(0).performClick()
        assertTrue(waitFor { picker.isFinishing })
        shadowOf(card).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertTrue(waitFor { box.requests().any { it["method"].asString == "Player.playStream" } })
        assertEquals("10", box.requests().first { it["method"].asString == "Player.playStream" }["params"].asJsonArray[0].asString)
        box.stop()
    }
}
