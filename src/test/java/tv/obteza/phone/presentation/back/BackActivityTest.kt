package tv.obteza.phone.presentation.back

import account.ChangeProfileFragment
import account.save
import android.content.Intent
import android.os.Looper
import app.di.Injector
import app.download4.DataRepository
import app.download4.GlobalRepository
import app.home.event.ScreenData
import debugmenu.DebugMenuFragment
import contact.ContactData
import info.zalvirex.btv.R
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tv.obteza.phone.presentation.browser.BrowserActivity
import stubs.server.BackendServer
import testsupport.signIn
import testsupport.waitFor

/** BackActivity, opened with the menu's actions, shows each screen. */
@RunWith(RobolectricTestRunner::class)
class BackActivityTest {
    private fun open(action: String) = Robolectric.buildActivity(
        BackActivity::class.java, Intent(RuntimeEnvironment.getApplication(), BackActivity::class.java).setAction(action),
    ).setup().get()

    /** The profile screen shows the signed-in phone, and a saved email reaches the backend. */
    @Test
    fun profileChangeSavesTheEmailOnTheBackend() {
        signIn(server)
        val fragment = open("ACTION_PROFILE_CHANGE").supportFragmentManager.findFragmentById(R.id.container) as ChangeProfileFragment
        val vm = fragment.viewModel
        assertTrue(waitFor { vm.state.value is ContactData })
        assertEquals("79991234567", (vm.state.value as ContactData).phone.filter { it.isDigit() })
        vm.save(vm.scope, "me@example.org")
        assertTrue(waitFor { (vm.state.value as ContactData).email == "me@example.org" })
        assertEquals("me@example.org", runBlocking { Injector.get(DataRepository::class.java).refresh().email })
    }

    /** The agreement screen opens the privacy policy in the browser screen. */
    @Test
    fun policyOpensThePrivacyPolicyInTheBrowser() {
        val activity = openBack("ACTION_POLICY")
        assertTrue(waitFor { clickRow(activity.window.decorView, activity.getString(R.string.privacy_policy)) })
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, started.component?.className)
        assertTrue(started.getStringExtra("EXTRA_URL").orEmpty().endsWith("confidentiality.txt"))
    }

    /** The debug menu shows the device uid, and each tap on its test backend row switches the flag requests read. */
    @Test
    fun debugMenuSwitchesTheTestBackend() {
        signIn(server)
        val activity = openBack("ACTION_DEBUG_MENU")
        val vm = (activity.supportFragmentManager.findFragmentById(R.id.container) as DebugMenuFragment).viewModel
        assertTrue(waitFor { vm.publicUiState.value is ScreenData })
        assertTrue((vm.publicUiState.value as ScreenData).deviceUid.endsWith(activity.getString(R.string.device_id_append)))
        for (on in listOf(true, false)) {
            assertTrue(waitFor { clickRow(activity.window.decorView, activity.getString(R.string.test_backend)) })
            assertTrue(waitFor { (vm.publicUiState.value as ScreenData).isAppEnvDebug == on })
            assertEquals(on, runBlocking { GlobalRepository(activity.applicationContext).isDebugEnabled() })
        }
    }

    /** Turned (recreated), the screen keeps its restored fragment, and with it the fragment's view model and state. */
    @Test
    fun recreatedScreenKeepsItsFragment() {
        signIn(server)
        val controller = Robolectric.buildActivity(
            BackActivity::class.java, Intent(RuntimeEnvironment.getApplication(), BackActivity::class.java).setAction("ACTION_PROFILE_CHANGE"),
        ).setup()
        val screen = { (controller.get().supportFragmentManager.findFragmentById(R.id.container) as ChangeProfileFragment).viewModel }
        val vm = screen()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(vm, screen())
    }

    companion object {
        val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
