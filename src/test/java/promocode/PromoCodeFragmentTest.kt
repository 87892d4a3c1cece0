package promocode

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.ui.binding.PromoCodeNewBinding
import info.zalvirex.btv.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import testsupport.signIn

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
}
