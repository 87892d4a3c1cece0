package app.remote

import android.content.Intent
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.view.View
import androidx.mediarouter.media.MediaRouter
import api.AuthRepository
import api.checkAbonIdPhoneCall
import app.device.DeviceConnectHelper
import app.di.Injector
import info.zalvirex.btv.R
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowNsdManager
import stubs.server.BackendServer
import stubs.tvbox.TvBox
import testsupport.announceBox
import testsupport.click
import testsupport.signIn
import testsupport.texts
import testsupport.waitFor
import tv.obteza.phone.presentation.content.ContentScaleActivity
import java.net.InetAddress

/** The channel card's Send plays the channel live on the connected TV box, with the session's token. */
@RunWith(RobolectricTestRunner::class)
class TvBoxChannelTest {
    /** A new cast router for each test, as Robolectric clears the platform router that the last one held. */
    @After
    fun resetCastRouter() = MediaRouter.resetGlobalRouter()

    companion object {
        val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }
        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }

    @Test
    fun sentChannelPlaysOnTheBox() {
        // Send shows to an ISP subscriber.
        signIn(server, "79990000777")
        runBlocking { Injector.get(AuthRepository::class.java).checkAbonIdPhoneCall("500", "79990000500") }
        val box = TvBox.start()
        announceBox(box)
        val helper = Injector.get(DeviceConnectHelper::class.java)
        assertTrue(waitFor { helper.getDeviceList().size == 1 })
        runBlocking { helper.connectDevice(helper.getDeviceList().single()) }

        val intent = Intent(Injector.application, ContentScaleActivity::class.java).setAction("ACTION_TV").putExtra("EXTRA_STREAM_ID", 10)
        val card = Robolectric.buildActivity(ContentScaleActivity::class.java, intent).setup().get()
        val root = card.findViewById<View>(R.id.container)!!
        repeat(3) { waitFor { card.getString(R.string.send_to_device) in texts(root) } }
        click(root, card.getString(R.string.send_to_device))
        assertTrue(waitFor { box.requests().any { it["method"].asString == "Player.playStream" } })
        val params = box.requests().first { it["method"].asString == "Player.playStream" }["params"].asJsonArray
        assertEquals("10", params[0].asString)
        assertTrue(params[2].asString.isNotEmpty())
        box.stop()
    }

    /** A box found again on a new port keeps the old one first in its addresses: the refused first address is given up and the new one connects. */
    @Test
    fun boxFoundAgainOnANewPortConnects() {
        signIn(server, "79990000777")
        val box = TvBox.start()
        val gone = TvBox.start().also { it.stop() }
        val nsd = Shadow.extract<ShadowNsdManager>(announceBox(gone).getSystemService(NsdManager::class.java))
        val found = NsdServiceInfo().apply { serviceName = "box"; serviceType = "_btv._tcp." }
        nsd.getDiscoveryListeners("_btv._tcp.")!!.single().onServiceFound(found)
        nsd.getResolveListeners(found)!!.last().onServiceResolved(NsdServiceInfo().apply {
            serviceName = "box"; serviceType = "_btv._tcp."; host = InetAddress.getLoopbackAddress(); port = box.port()
        })
        val helper = Injector.get(DeviceConnectHelper::class.java)
        assertTrue(waitFor { helper.getDeviceList().size == 1 })
        runBlocking { withTimeout(10_000) { helper.connectDevice(helper.getDeviceList().single()) } }
        assertNotNull(helper.findConnectedDevice())
        box.stop()
    }
}
