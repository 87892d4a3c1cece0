package tv.obteza.phone.service.billing.google

import android.app.Activity
import android.content.Intent
import app.di.Injector
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import stubs.server.BackendServer

// A Play purchase of a package, with no Play service under Robolectric, ends unbought.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GoogleBillingActivityTest {
    private val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }

    @Test
    fun playPurchaseEndsUnpaid() {
        Injector.application = RuntimeEnvironment.getApplication()
        val intent = Intent(RuntimeEnvironment.getApplication(), GoogleBillingActivity::class.java)
            .setAction("ACTION_BUY_PACKAGE").putExtra("EXTRA_PACKAGE_ID", 1)
        val activity = Robolectric.buildActivity(GoogleBillingActivity::class.java, intent).create().start().resume().get()
        val end = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            Thread.sleep(50); ShadowLooper.idleMainLooper()
        }
        assertTrue(activity.isFinishing)
        assertNotEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        server.stop()
    }
}
