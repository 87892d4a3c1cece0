package app.devicelist

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.device3.ConnectionType
import app.device3.Device
import app.device3.DeviceMode
import app.device3.MediaType2
import app.device3.PlayerStatus
import app.di.Injector
import app.remote.DeviceSelectContract
import device2.DeviceItem
import flows.ClickFlow
import info.zalvirex.btv.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import testsupport.signIn

/** The device picker shows its empty state when no device is found, and a picked device goes back to DeviceSelectContract's caller. */
@RunWith(RobolectricTestRunner::class)
class DeviceSelectFragmentTest {
    @Test
    fun emptyStateThenPickReturnsDevice() {
        val server = BackendServer.start(0)
        System.setProperty("app.base.url", server.baseUrl())
        signIn(server)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = DeviceSelectFragment()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        // No TV box is announced, so discovery finds none.
        val empty = fragment.requireView().findViewById<View>(R.id.tvEmptyView)!!
        waitFor { empty.visibility == View.VISIBLE }
        // A device row's click sends its item into the rows' click flow.
        val device = Device("tv1", ConnectionType.LOCAL, "Living room", PlayerStatus(0, 0, "", "", 0f, 0, DeviceMode.NONE, "", "", MediaType2.EMPTY), true, false, "")
        runBlocking { Injector.get(ClickFlow::class.java).emit(DeviceItem(device)) }
        waitFor { activity.isFinishing }
        server.stop()
        val result = shadowOf(activity)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(device, DeviceSelectContract().parseResult(result.resultCode, result.resultIntent))
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(100)
        }
    }
}
