package tv.obteza.phone.service.billing.cardpay

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import app.billing.BillingResult
import app.billing.BuyFrom
import app.billing.BuyPackage
import app.billing.CloudPayments
import app.billing.PurchaseContract
import app.di.Injector
import app.download4.ProfileStore
import app.payment.CardPayBottomSheet
import app.payment.PaymentActionThunk
import java.time.Duration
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
import org.robolectric.shadows.ShadowChoreographer
import payment.screen.SelectCard
import stubs.server.BackendServer
import testsupport.click
import testsupport.mergedNodes
import testsupport.signIn
import testsupport.texts
import tv.obteza.phone.service.billing.cardpay.buy.bankpayconfirmation.BankPayConfirmationActivity
import tv.obteza.phone.service.billing.cardpay.buy.card3ds.Card3dsActivity
import tv.obteza.phone.service.billing.cardpay.buy.sbp.SbpConfirmationActivity

/** The card-pay sheet's SBP: choosing the seeded bank creates the order and opens the SBP confirmation; its OK return checks the unpaid order, back to the method choice.
 * A saved card: choosing it pays a new order with that card (3-DS next); the order stays unpaid.
 * SberPay's bank app coming back: cancelled, or OK with the order unpaid, goes back to the method choice; an unknown code closes with the error. */
@RunWith(RobolectricTestRunner::class)
class CardPaySbpTest {
    @Test
    fun sbpBankOpensTheConfirmationAndItsReturnChecksTheUnpaidOrder() {
        ShadowChoreographer.setPaused(true)
        signIn(server)
        val intent = PurchaseContract<BuyPackage, BillingResult>(0)
            .createIntent(RuntimeEnvironment.getApplication(), BuyPackage(1, CloudPayments.CLOUD_PAYMENTS, BuyFrom.PAYWALL))
        val activity = Robolectric.buildActivity(CardPayActivity::class.java, intent).setup().get()
        val sheet = activity.supportFragmentManager.fragments.single() as CardPayBottomSheet
        val choice = waitFor { sheet.bottomSheetBehavior.mutableState.value as? SelectCard }
        // The method choice: the bank list comes first, before the card button.
        val bank = waitFor { mergedNodes(sheet.dialog!!.window!!.decorView).firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null } }
        bank.config[SemanticsActions.OnClick].action!!()
        val sbp = waitFor { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(SbpConfirmationActivity::class.java.name, sbp.intent.component!!.className)
        val orderId = sheet.bottomSheetBehavior.pendingAction!!
        val status = runBlocking { Injector.get(ProfileStore::class.java).api.paymentService.checkPayment(orderId, "").response!!.status }
        assertEquals("pending", status)
        // The SBP confirmation comes back OK: the sheet checks the unpaid order and goes back to the method choice.
        shadowOf(activity).receiveResult(sbp.intent, -1, null)
        assertSame(choice, waitFor { sheet.bottomSheetBehavior.mutableState.value as? SelectCard })
    }

    @Test
    fun savedCardPaysTheOrderWithThatCard() {
        ShadowChoreographer.setPaused(true)
        signIn(server)
        val payments = Injector.get(ProfileStore::class.java).api.paymentService
        runBlocking { payments.cardPay("1", 0f, "4111111111111111", "T", 1, 12, 30, 123, null, "", "", 0) }
        val intent = PurchaseContract<BuyPackage, BillingResult>(0)
            .createIntent(RuntimeEnvironment.getApplication(), BuyPackage(1, CloudPayments.CLOUD_PAYMENTS, BuyFrom.PAYWALL))
        val activity = Robolectric.buildActivity(CardPayActivity::class.java, intent).setup().get()
        val sheet = activity.supportFragmentManager.fragments.single() as CardPayBottomSheet
        waitFor { sheet.bottomSheetBehavior.mutableState.value as? SelectCard }
        waitFor { texts(sheet.dialog!!.window!!.decorView).takeIf { "VISA •••• 1111" in it } }
        click(sheet.dialog!!.window!!.decorView, "VISA •••• 1111")
        val threeDs = waitFor { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(Card3dsActivity::class.java.name, threeDs.intent.component!!.className)
        val pay = runBlocking { payments.checkPayment(sheet.bottomSheetBehavior.pendingAction!!, "").response!! }
        assertEquals("pending" to "**** 1111", pay.status to pay.cardNumber)
    }

    @Test
    fun cancelledOrUnpaidBankAppGoesBackToTheMethodChoice() = listOf(0, -1).forEach { code ->
        val (activity, sheet, choice) = bankAppResult(code)
        // OK (-1) polls the order first; it stays unpaid.
        assertSame(choice, waitFor { sheet.bottomSheetBehavior.mutableState.value as? SelectCard })
        val orderId = sheet.bottomSheetBehavior.pendingAction!!
        val status = runBlocking { Injector.get(ProfileStore::class.java).api.paymentService.checkPayment(orderId, "").response!!.status }
        assertEquals("pending" to false, status to activity.isFinishing)
    }

    @Test
    fun unknownBankAppCodeClosesWithTheError() {
        val (activity, sheet) = bankAppResult(1)
        waitFor { sheet.bottomSheetBehavior.mutableState.value as? payment.screen.Error }
        assertTrue(waitFor { activity.isFinishing.takeIf { it } })
    }

    /** Opens the sheet, pays with SberPay (the button's own action) and hands [code] back from its bank app. */
    private fun bankAppResult(code: Int): Triple<CardPayActivity, CardPayBottomSheet, SelectCard> {
        ShadowChoreographer.setPaused(true)
        signIn(server)
        val intent = PurchaseContract<BuyPackage, BillingResult>(0)
            .createIntent(RuntimeEnvironment.getApplication(), BuyPackage(1, CloudPayments.CLOUD_PAYMENTS, BuyFrom.PAYWALL))
        val activity = Robolectric.buildActivity(CardPayActivity::class.java, intent).setup().get()
        val sheet = activity.supportFragmentManager.fragments.single() as CardPayBottomSheet
        val choice = waitFor { sheet.bottomSheetBehavior.mutableState.value as? SelectCard }
        PaymentActionThunk(sheet.bottomSheetBehavior, choice, 0)()
        val bank = waitFor { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(BankPayConfirmationActivity::class.java.name, bank.intent.component!!.className)
        shadowOf(activity).receiveResult(bank.intent, code, null)
        return Triple(activity, sheet, choice)
    }

    private fun <T : Any> waitFor(get: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            get()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("timed out")
    }

    companion object {
        val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
