package app.listing

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.billing.BuyFrom
import app.di.Injector
import app.download4.SessionStore
import info.zalvirex.btv.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.BackendServer
import testsupport.mergedNodes
import testsupport.signIn
import tv.obteza.phone.service.billing.cardpay.CardPayActivity

/** The cancel-paywall checkout shows a seeded package's offer; paying opens the card payment through PurchaseContract, and a cancelled payment leaves the checkout open (unpaid). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckoutFragmentTest {
    @Test
    fun showsOfferAndPaysThroughPurchaseContractUnpaid() {
        val server = BackendServer.start(0)
        System.setProperty("app.base.url", server.baseUrl())
        signIn(server)
        val metadata = runBlocking { Injector.get(SessionStore::class.java).loadPackages().first.first() }
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = CheckoutFragment().apply { arguments = Bundle().apply { putParcelable("ARG_EK_PACKAGE_METADATA", metadata) } }
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        var button: SemanticsNode? = null
        repeat(100) {
            if (button != null) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            // Compose lays out the new state when the view draws, which Robolectric does not do by itself.
            fragment.requireView().draw(Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888)))
            button = mergedNodes(fragment.requireView()).firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "30 дней за 299 ₽" } && n.config.getOrNull(SemanticsActions.OnClick) != null }
            Thread.sleep(100)
        }
        button!!.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(listOf(CardPayActivity::class.java.name, "ACTION_BUY_PACKAGE", 1, BuyFrom.CANCEL_PAYWALL),
            listOf(started.intent.component!!.className, started.intent.action, started.intent.getIntExtra("EXTRA_PACKAGE_ID", -1), started.intent.getSerializableExtra("EXTRA_BUY_FROM")))
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, Intent())
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        server.stop()
        assertFalse(activity.isFinishing)
    }
}
