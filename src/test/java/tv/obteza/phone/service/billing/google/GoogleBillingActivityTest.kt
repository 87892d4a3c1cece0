package tv.obteza.phone.service.billing.google

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.di.Injector
import app.error.ApiException2
import com.android.billingclient.api.BillingClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import testsupport.nodes
import testsupport.signIn
import testsupport.waitFor
import tv.obteza.phone.presentation.packagescreen.PackageActivity

// The buy button of a package that the Play store sells (seed package 3) opens the Play purchase, which ends unbought
// with the billing client's error, as no Play service answers under Robolectric.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GoogleBillingActivityTest {
    private val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }

    @Test
    fun playPurchaseEndsUnpaid() {
        Injector.application = RuntimeEnvironment.getApplication()
        signIn(server)
        val page = Robolectric.buildActivity(PackageActivity::class.java, Intent(Injector.application, PackageActivity::class.java)
            .setAction("ACTION_PACKAGE").putExtra("EXTRA_PACKAGE_ID", 3)).setup().get()
        val root = page.supportFragmentManager.fragments.single().requireView()
        assertTrue(waitFor { nodes(root).any { it.config.getOrNull(SemanticsActions.OnClick) != null } })
        nodes(root).first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!()
        var intent: Intent? = null
        assertTrue(waitFor { shadowOf(page).nextStartedActivity?.also { intent = it } != null })
        assertEquals(listOf(GoogleBillingActivity::class.java.name, "ACTION_BUY_PACKAGE", 3),
            listOf(intent!!.component!!.className, intent!!.action, intent!!.getIntExtra("EXTRA_PACKAGE_ID", -1)))
        val activity = Robolectric.buildActivity(GoogleBillingActivity::class.java, intent).create().start().resume().get()
        assertTrue(waitFor { activity.isFinishing })
        assertNotEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The billing client's own answer (no Play service on the device) closes the screen, not a crash before it.
        val error = shadowOf(activity).resultIntent.extras!!.get("BILLING_RESULT_ERROR")
        assertEquals(error.toString(), BillingClient.BillingResponseCode.BILLING_UNAVAILABLE, (error as? ApiException2)?.code)
        server.stop()
    }
}
