package promocode

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.di.Injector
import app.downloads.store.ContextRealmStore
import app.error.RetrofitProvider
import app.model.Token
import app.ui.binding.PromoCodeNewBinding
import com.google.gson.Gson
import info.zalvirex.btv.R
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import tv.obteza.data.repository.rest.service.AuthService

/** The menu's promo code entry: an accepted code opens the page of the package it gave. */
@RunWith(RobolectricTestRunner::class)
class PromoCodeFragmentTest {
    @Test
    fun acceptedCodeOpensItsPackage() {
        val server = BackendServer.start(0)
        System.setProperty("app.base.url", server.baseUrl())
        signIn(server)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = PromoCodeFragment()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        val binding = fragment.binding as PromoCodeNewBinding
        binding.etCode.setText("WELCOME7")
        binding.btnActivate.performClick()
        var started: android.content.Intent? = null
        repeat(100) {
            if (started != null) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            started = shadowOf(activity).nextStartedActivity ?: null.also { Thread.sleep(50) }
        }
        server.stop()
        assertEquals("tv.obteza.phone.presentation.packagescreen.PackageActivity", started!!.component!!.className)
        assertEquals(1, started!!.getIntExtra("EXTRA_PACKAGE_ID", 0))
    }

    private fun signIn(server: BackendServer) = runBlocking {
        val auth = RetrofitProvider(OkHttpClient(), Gson()).retrofit.create(AuthService::class.java)
        auth.auth("+79991234567")
        val code = server.lastSmsCode("79991234567")
        val rest = auth.authApp("k", "s", "mega", "79991234567", "PHONE", "", "uid", "android", "14", 0, code, null).response!!
        Injector.get(ContextRealmStore::class.java).saveToken(Token(rest.accessToken!!, rest.refreshToken!!, rest.expiresIn!!, rest.tokenType!!))
    }
}
