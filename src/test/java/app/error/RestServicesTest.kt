package app.error

import com.google.gson.GsonBuilder
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.server.BackendServer
import tv.obteza.data.repository.rest.service.AuthService
import tv.obteza.data.repository.rest.service.BrineVikService
import tv.obteza.data.repository.rest.service.ContentService
import tv.obteza.data.repository.rest.service.PaymentService

/** The REST services, built by RetrofitProvider on the app.base.url setting, against the backend stand-in. */
class RestServicesTest {
    private val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }
    private val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create()

    @After
    fun stop() = server.stop()

    private fun signedIn(): RetrofitProvider = runBlocking {
        val auth = RetrofitProvider(OkHttpClient(), gson).retrofit.create(AuthService::class.java)
        auth.auth("+79991234567")
        val code = server.lastSmsCode("79991234567")
        val token = auth.authApp("k", "s", "mega", "79991234567", "PHONE", "", "uid", "android", "14", 0, code, null).response!!.accessToken!!
        RetrofitProvider(OkHttpClient.Builder().addInterceptor {
            it.proceed(it.request().newBuilder().header("X-APP-ACCESS-TOKEN", token).build())
        }.build(), gson)
    }

    @Test
    fun wrongSmsCodeIsRefused() = runBlocking {
        val auth = RetrofitProvider(OkHttpClient(), gson).retrofit.create(AuthService::class.java)
        assertTrue(auth.auth("+79991234567").isSuccess)
        val wrong = if (server.lastSmsCode("79991234567") == "0000") "1111" else "0000"
        assertFalse(runCatching { auth.authApp("k", "s", "mega", "79991234567", "PHONE", "", "uid", "android", "14", 0, wrong, null) }.isSuccess)
    }

    @Test
    fun feedFavouritesAndUnpaidPurchase() = runBlocking {
        val rest = signedIn().retrofit
        val feed = rest.create(BrineVikService::class.java).listCollection(0, "0", 20).response!!
        assertEquals("Новинки", feed[0].title)
        val content = rest.create(ContentService::class.java)
        assertTrue(content.addFavourite(2, null).isSuccess)
        assertEquals(2, content.listFavourites("0", 20).response!!.ekMetadataList.single().id)
        val pay = rest.create(PaymentService::class.java)
        val payment = pay.createPayment(1, null, "Кинозал", "CARD", "").response!!
        assertEquals("pending", pay.checkPayment(payment.paymentId!!, "").response!!.status)
    }
}
