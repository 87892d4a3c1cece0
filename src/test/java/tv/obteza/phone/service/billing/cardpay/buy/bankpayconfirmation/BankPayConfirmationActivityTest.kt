package tv.obteza.phone.service.billing.cardpay.buy.bankpayconfirmation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.di.Injector
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

// F4: a bank-app payment (SberPay, T-Pay) comes back through a deep link; only a link that names
// a bank method and its finish path counts as confirmed.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BankPayConfirmationActivityTest {
    private fun returnWith(uri: String): Activity {
        Injector.application = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(
            BankPayConfirmationActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        ).create().get()
    }

    @Test
    fun onlyAFinishedBankMethodConfirms() {
        val paid = returnWith("tvapp://bankpay/tinkoffpay/finish")
        assertTrue(paid.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(paid).resultCode)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(returnWith("tvapp://bankpay/sberpay/cancel")).resultCode)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(returnWith("tvapp://bankpay/other/finish")).resultCode)
    }

    @Test
    fun aBankLinkThatNoAppOpensClosesAsCanceled() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        Injector.application = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(
            BankPayConfirmationActivity::class.java,
            Intent().putExtra("EXTRA_URL", "sberpay://pay?orderId=1")
        ).create().get()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
