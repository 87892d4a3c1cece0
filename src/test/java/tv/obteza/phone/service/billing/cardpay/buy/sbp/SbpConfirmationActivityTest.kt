package tv.obteza.phone.service.billing.cardpay.buy.sbp

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.di.Injector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// F4: the SBP payment comes back from the bank app through the tvapp://sbp deep link; only its
// finish path counts as paid-and-confirmed, everything else is a refusal.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SbpConfirmationActivityTest {
    @Before
    fun setUp() {
        Injector.application = RuntimeEnvironment.getApplication()
    }

    private fun returnWith(uri: String): Activity =
        Robolectric.buildActivity(
            SbpConfirmationActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setClassName(RuntimeEnvironment.getApplication(), SbpConfirmationActivity::class.java.name)
        ).create().get()

    @Test
    fun theFinishLinkConfirmsAndOtherLinksRefuse() {
        val finished = returnWith("tvapp://sbp/finish")
        assertTrue(finished.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(finished).resultCode)

        val cancelled = returnWith("tvapp://sbp/cancel")
        assertTrue(cancelled.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).resultCode)

        val otherHost = returnWith("tvapp://card/finish")
        assertEquals(Activity.RESULT_CANCELED, shadowOf(otherHost).resultCode)
    }

    @Test
    fun comingBackWithoutALinkIsARefusal() {
        val controller = Robolectric.buildActivity(
            SbpConfirmationActivity::class.java,
            Intent().putExtra("EXTRA_URL", "https://qr.nspk.ru/pay")
        ).create().resume()
        assertTrue(!controller.get().isFinishing)
        // The user returns from the bank app by hand: the screen resumes without a result link.
        controller.pause().resume()
        assertTrue(controller.get().isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(controller.get()).resultCode)
    }
}
