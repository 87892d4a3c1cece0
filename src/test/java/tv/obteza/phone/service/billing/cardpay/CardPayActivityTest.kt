package tv.obteza.phone.service.billing.cardpay

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.billing.BillingResult
import app.billing.BuyFrom
import app.billing.BuyPackage
import app.billing.CloudPayments
import app.billing.PurchaseContract
import app.di.Injector
import app.download4.ProfileStore
import app.payment.CardPayBottomSheet
import app.payment.CheckCardPaymentFunction
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import payment.screen.AddCard
import stubs.server.BackendServer
import testsupport.mergedNodes
import testsupport.signIn
import tv.obteza.phone.service.billing.cardpay.buy.card3ds.Card3dsActivity

/** The card-pay screen as PurchaseContract opens it: a seeded package's price on the card form; a card payment opens 3-DS and, still pending after it, ends unpaid. */
@RunWith(RobolectricTestRunner::class)
class CardPayActivityTest {
    private lateinit var sheet: CardPayBottomSheet

    @Test
    fun cardPaymentOfPackageStaysUnpaid() {
        // Frames only as the looper's clock moves on: the sheet's spinner animates for ever, and with
        // Robolectric's default each frame moves the clock itself, so idle() never ends.
        ShadowChoreographer.setPaused(true)
        // SBP off: with no saved card the form is the card entry.
        val seed = kotlin.io.path.createTempFile(suffix = ".json").apply {
            toFile().writeText(BackendServer::class.java.getResource("seed.json")!!.readText().replace("\"show_sbp\": true", "\"show_sbp\": false"))
        }
        val server = BackendServer.start(0, seed)
        System.setProperty("app.base.url", server.baseUrl())
        signIn(server)
        val intent = PurchaseContract<BuyPackage, BillingResult>(0)
            .createIntent(RuntimeEnvironment.getApplication(), BuyPackage(1, CloudPayments.CLOUD_PAYMENTS, BuyFrom.PAYWALL))
        val activity = Robolectric.buildActivity(CardPayActivity::class.java, intent).setup().get()
        sheet = activity.supportFragmentManager.fragments.single() as CardPayBottomSheet
        val form = waitFor { sheet.bottomSheetBehavior.mutableState.value as? AddCard }
        waitFor { sheet.nodes().mapNotNull { it.text() }.takeIf { "30 дней за 299 ₽" in it } }

        CheckCardPaymentFunction(sheet.bottomSheetBehavior, form)("5555555555554444", "12", "30", "123")
        val threeDs = waitFor { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(Card3dsActivity::class.java.name, threeDs.intent.component!!.className)
        val orderId = sheet.bottomSheetBehavior.pendingAction!!
        val status = runBlocking { Injector.get(ProfileStore::class.java).api.paymentService.checkPayment(orderId, "").response!!.status }
        assertEquals("pending", status)
        // Back from the 3-DS page: the order is still pending after the sheet's polls, so it closes unpaid.
        shadowOf(activity).receiveResult(threeDs.intent, Activity.RESULT_OK, null)
        waitFor { activity.isFinishing.takeIf { it } }
        assertEquals(2, shadowOf(activity).resultCode)
        server.stop()
    }

    private fun <T : Any> waitFor(get: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            get()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("timed out: " + sheet.bottomSheetBehavior.mutableState.value + " " + sheet.nodes().mapNotNull { it.text() })
    }

    private fun CardPayBottomSheet.nodes(): List<SemanticsNode> = mergedNodes(dialog!!.window!!.decorView)
    private fun SemanticsNode.text(): String? = config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }
}
