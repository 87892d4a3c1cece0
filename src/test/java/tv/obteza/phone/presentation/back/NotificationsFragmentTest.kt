package tv.obteza.phone.presentation.back

import app.di.Injector
import app.download4.DataRepository
import app.notifications2.NotificationsFragment
import app.notificationstate.ItemsLoaded
import info.zalvirex.btv.R
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendServer
import testsupport.signIn
import testsupport.waitFor

/** Push preferences (menu ACTION_PUSH_PERMISSIONS) list the profile's push kinds; a tap switches one off on the backend. */
@RunWith(RobolectricTestRunner::class)
class NotificationsFragmentTest {
    @Test
    fun aTapSwitchesAPushKindOff() {
        signIn(server)
        val activity = openBack("ACTION_PUSH_PERMISSIONS")
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as NotificationsFragment
        assertTrue(waitFor { (fragment.presenter.itemsState.value as? ItemsLoaded)?.items?.size == 2 })
        assertTrue(waitFor { clickRow(fragment.requireView(), "Акции") })
        val active = { runBlocking { Injector.get(DataRepository::class.java).refresh() }.pushPermissions.associate { it.title to it.isActive } }
        assertTrue(waitFor { active()["Акции"] == false })
        assertEquals(true, active()["Новинки"])
    }

    companion object {
        val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
