package tv.obteza.phone.presentation.packagescreen

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.di.Injector
import app.packages4.PackageDetailsState
import app.promo.ProxyHostFragment
import app.purchase.PackageFragment
import app.purchase.PackageViewModel
import app.subscribe.ui.PackageScreenData
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import testsupport.nodes
import testsupport.signIn
import tv.obteza.phone.service.billing.cardpay.CardPayActivity

/** The package page shows a seeded package's name and price from the backend; its promo form opens the payment screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PackageActivityTest {
    @Test
    fun showsThePackagesNameAndPrice() {
        val server = shared
        System.setProperty("app.base.url", server.baseUrl())
        Injector.application = RuntimeEnvironment.getApplication()
        signIn(server)
        val intent = Intent(RuntimeEnvironment.getApplication(), PackageActivity::class.java)
            .setAction("ACTION_PACKAGE").putExtra("EXTRA_PACKAGE_ID", 1)
        val controller = Robolectric.buildActivity(PackageActivity::class.java, intent).setup()
        val fragment = controller.get().supportFragmentManager.fragments.single() as PackageFragment
        val viewModel = ViewModelProvider(fragment)[PackageViewModel::class.java]
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.packageState.value is PackageDetailsState) break
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val texts = nodes(fragment.requireView()).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        assertTrue(texts.toString(), texts.contains("Кинозал") && texts.any { "299" in it })
    }

    @Test
    fun promoPageBuyOpensThePaymentScreen() {
        val server = shared
        System.setProperty("app.base.url", server.baseUrl())
        Injector.application = RuntimeEnvironment.getApplication()
        signIn(server)
        val intent = Intent(RuntimeEnvironment.getApplication(), PackageActivity::class.java)
            .setAction("ACTION_PROMO_PACKAGE").putExtra("EXTRA_PACKAGE_ID", 1)
        val activity = Robolectric.buildActivity(PackageActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as ProxyHostFragment
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (fragment.presenter.state.value is PackageScreenData) break
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
        val buy = nodes(fragment.requireView()).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        buy.config[SemanticsActions.OnClick].action!!()
        val started = mutableListOf<Intent>()
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            generateSequence { shadowOf(activity).nextStartedActivity }.toCollection(started)
            if (started.any { it.component?.className == CardPayActivity::class.java.name }) break
            Thread.sleep(50)
        }
        assertTrue(started.toString(), started.any { it.component?.className == CardPayActivity::class.java.name })
    }

    // One backend for the class.
    companion object {
        private val shared by lazy { BackendServer.start(0) }
    }
}
