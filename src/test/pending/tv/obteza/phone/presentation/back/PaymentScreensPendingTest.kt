package tv.obteza.phone.presentation.back

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.di.Injector
import app.error.RestClient
import app.error.RetrofitProvider
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import java.time.Duration
import org.junit.Before
import stubs.server.BackendServer
import testsupport.signIn
import tv.obteza.data.repository.rest.service.AuthService
import tv.obteza.data.repository.rest.service.PaymentService
import tv.obteza.phone.service.billing.cardpay.CardPayActivity

/** Waiting: these two fail in some runs (the list does not show within the wait); BackActivity's payment screens, opened as the menu opens them: promo codes (F10), saved cards (F11), receipts (F12). */
@RunWith(RobolectricTestRunner::class)
class PaymentScreensPendingTest {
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

    private fun click(root: View, text: String) = nodes(root).first { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null && text in all(n).flatMap { it.texts() }
    }.config[SemanticsActions.OnClick].action!!.invoke()

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    private fun texts(view: View) = nodes(view).flatMap { it.texts() }
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    companion object {
        val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
