package tv.obteza.phone.presentation.back

import android.widget.TextView
import info.zalvirex.btv.R
import info.zalvirex.btv.databinding.FragmentTvCodeBinding
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendServer
import testsupport.signIn
import testsupport.waitFor
import tv.auth.code.TvCodeFragment

/** Sign-in on a TV by the code it shows (menu TV_LOGIN): the code the TV got signs it in and closes the screen; another code is refused with the backend's message. */
@RunWith(RobolectricTestRunner::class)
class TvCodeFragmentTest {
    private fun enter(code: String): BackActivity {
        signIn(server)
        val activity = openBack("ACTION_TV_CODE")
        val binding = (activity.supportFragmentManager.findFragmentById(R.id.container) as TvCodeFragment).binding as FragmentTvCodeBinding
        binding.codeInput.setText(code.lowercase())
        binding.activateButton.performClick()
        return activity
    }

    @Test
    fun theTvsCodeSignsItIn() {
        val activity = enter(server.newTvCode())
        assertTrue(waitFor { activity.isFinishing })
    }

    @Test
    fun anotherCodeIsRefused() {
        val issued = server.newTvCode()
        val activity = enter(if (issued == "0000") "1111" else "0000")
        assertTrue(waitFor { activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text == "Pairing code not found" })
        assertFalse(activity.isFinishing)
    }

    companion object {
        val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
