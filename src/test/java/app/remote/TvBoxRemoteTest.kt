package app.remote

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import info.zalvirex.btv.R
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import stubs.tvbox.TvBox
import testsupport.announceBox
import testsupport.signIn
import testsupport.waitFor
import tv.obteza.phone.presentation.fullscreendialog.FullScreenDialogActivity

/** A TV box announced on the network is listed by the remote's picker; picking it connects, and the play key reaches the box. */
@RunWith(RobolectricTestRunner::class)
class TvBoxRemoteTest {
    companion object {
        val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }

    @Test
    fun pickedBoxGetsPlayKey() {
        signIn(server)
        val box = TvBox.start()
        val activity = announceBox(box)

        val remote = PlayerFragment()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, remote).commitNow()
        remote.requireView().findViewById<View>(R.id.selectDeviceButton)!!.performClick()
        val request = shadowOf(activity).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(FullScreenDialogActivity::class.java, request.intent).setup().get()
        val list = picker.findViewById<RecyclerView>(R.id.recyclerView)!!
        assertTrue(waitFor { list.childCount == 1 })
        list.getChildAt(0).performClick()
        assertTrue(waitFor { picker.isFinishing })
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertTrue(waitFor { box.requests().any { it["method"].asString == "Player.getStatus" } })

        remote.requireView().findViewById<View>(R.id.playButton)!!.performClick()
        assertTrue(waitFor { box.requests().any { it["method"].asString == "Input.playPause" } })
        box.stop()
    }
}
