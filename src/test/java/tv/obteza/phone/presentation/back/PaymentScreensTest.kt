package tv.obteza.phone.presentation.back

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.di.Injector
import app.error.RestClient
import app.error.RetrofitProvider
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer
import testsupport.click
import testsupport.nodes
import testsupport.signIn
import testsupport.texts
import tv.obteza.data.repository.rest.service.AuthService
import tv.obteza.data.repository.rest.service.PaymentService
import tv.obteza.phone.service.billing.cardpay.CardPayActivity

/** BackActivity's saved cards (F11), opened as the menu opens them. */
@RunWith(RobolectricTestRunner::class)
class PaymentScreensTest {
    // The progress spinners animate for ever: frames come only as the looper's clock moves on.
    @Before fun pauseFrames() = ShadowChoreographer.setPaused(true)

    private fun waitFor(done: () -> Boolean): Boolean {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (done()) return true
            Thread.sleep(100)
        }
        return false
    }

    private fun <T> api(type: Class<T>) = (Injector.get(RestClient::class.java) as RetrofitProvider).retrofit.create(type)

    private fun payByCard(packageId: Int) = runBlocking {
        api(PaymentService::class.java).cardPay("$packageId", 0f, "4111111111111111", "T", 1, 12, 30, 123, null, "", "", 0)
    }

    private fun open(action: String) = Robolectric.buildActivity(BackActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), BackActivity::class.java).setAction(action)).setup().get()

    @Test
    fun promoCodeListShowsTheActivatedCode() {
        signIn(server)
        runBlocking { api(AuthService::class.java).activatePromoCode("WELCOME7") }
        val root = open("ACTION_PROMO_CODE_LIST").window.decorView
        assertTrue(waitFor { texts(root).containsAll(listOf("Неделя Кинозала", "WELCOME7")) })
    }

    @Test
    fun aSavedCardShowsAndDeletingItRemovesIt() {
        signIn(server)
        payByCard(2)
        val activity = open("ACTION_CARDS")
        val root = activity.window.decorView
        assertTrue(waitFor { "VISA **** 1111" in texts(root) })
        nodes(root).first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        click(ShadowDialog.getLatestDialog().window!!.decorView, "Yes")
        var delete: Intent? = null
        waitFor { delete = shadowOf(activity).nextStartedActivity; delete != null }
        assertEquals("ACTION_DELETE_CARD", delete!!.action)
        // The card-payment screen deletes the card; its answer goes back to the cards screen.
        val pay = Robolectric.buildActivity(CardPayActivity::class.java, delete).setup().get()
        assertTrue(waitFor { pay.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(pay).resultCode)
        shadowOf(activity).receiveResult(delete, shadowOf(pay).resultCode, shadowOf(pay).resultIntent)
        assertTrue(waitFor { "Cards empty" in texts(root) })
    }

    @Test
    fun receiptsListThePaidSubscription() {
        signIn(server)
        payByCard(2)
        server.markPaid(2)
        val activity = open("ACTION_RECEIPTS")
        val root = activity.window.decorView
        assertTrue(waitFor { texts(root).containsAll(listOf("Подписка «ТВ Базовый»", "199.00₽")) })
        click(root, "Подписка «ТВ Базовый»")
        var next: Intent? = null
        waitFor { next = shadowOf(activity).nextStartedActivity; next != null }
        assertTrue(next!!.getStringExtra("EXTRA_URL")!!.contains("/receipts/"))
    }

    companion object {
        val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
