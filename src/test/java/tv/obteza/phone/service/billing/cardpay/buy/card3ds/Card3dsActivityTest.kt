package tv.obteza.phone.service.billing.cardpay.buy.card3ds

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import app.di.Injector
import info.zalvirex.btv.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer

// The bank's 3-DS page opens in the web view; only the return URL finishes the screen, with RESULT_OK.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class Card3dsActivityTest {
    @Test
    fun returnUrlFinishesWithOk() {
        val baseUrl = BackendServer.start(0).baseUrl()
        System.setProperty("app.base.url", baseUrl)
        val pageUrl = "$baseUrl/3ds/page"
        Injector.application = RuntimeEnvironment.getApplication()
        val intent = Intent(RuntimeEnvironment.getApplication(), Card3dsActivity::class.java).putExtra("EXTRA_URL", pageUrl)
        val activity = Robolectric.buildActivity(Card3dsActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webView)!!
        assertEquals(pageUrl, shadowOf(webView).lastLoadedUrl)

        val client = shadowOf(webView).webViewClient
        client.onPageFinished(webView, pageUrl)
        assertFalse(activity.isFinishing)
        client.onPageFinished(webView, "https://api.tvservice.example/payment/return?status=ok")
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
