package promo

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import api.ItemService
import app.download4.EpgRepository
import app.error.RetrofitProvider
import com.google.gson.Gson
import info.zalvirex.btv.R
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import testsupport.mergedNodes
import tv.obteza.data.repository.rest.service.AuthService

/** F9: the partner promo screen shows the code that the backend's promo code call gives; a tap on it copies it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ViewModelOwnerGTest {
    @Test
    fun showsBackendCodeAndCopiesIt() {
        val server = BackendServer.start(0)
        System.setProperty("app.base.url", server.baseUrl())
        val code = runBlocking {
            val auth = client(null).retrofit.create(AuthService::class.java)
            auth.auth("+79991234567")
            val token = auth.authApp("k", "s", "mega", "79991234567", "PHONE", "", "uid", "android", "14", 0,
                server.lastSmsCode("79991234567"), null).response!!.accessToken!!
            client(token).retrofit.create(AuthService::class.java).activatePromoCode("WELCOME7")
            // The call OkkoPromoCodeLambda makes before it opens the screen.
            EpgRepository(ItemService(client(token))).loadEpg(1)!!.code
        }
        server.stop()
        app.di.Injector.application = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        // As FullScreenDialogActivity hosts it for ACTION_OKKO_PROMO.
        val fragment = ViewModelOwnerG().apply { arguments = Bundle().apply { putString("ARG_PROMO_CODE", code) } }
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val row = mergedNodes(fragment.requireView()).first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "WELCOME7" } }
        row.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("WELCOME7", clipboard.primaryClip!!.getItemAt(0).text)
    }

    private fun client(token: String?) = RetrofitProvider(OkHttpClient.Builder().addInterceptor {
        it.proceed(if (token == null) it.request() else it.request().newBuilder().header("X-APP-ACCESS-TOKEN", token).build())
    }.build(), Gson())
}
