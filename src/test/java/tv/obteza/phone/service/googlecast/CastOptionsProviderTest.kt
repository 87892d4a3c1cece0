package tv.obteza.phone.service.googlecast

import app.di.Injector
import app.downloads.store.ContextRealmStore
import app.model.Token
import com.google.android.gms.cast.CastMediaControlIntent
import info.zalvirex.btv.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A8: the Cast framework gets the receiver id, the signed-in user's access token and the expanded controls screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CastOptionsProviderTest {
    @Before
    fun app() {
        Injector.application = RuntimeEnvironment.getApplication()
        // Bindings that Injector's init block is to get (RestClient → RetrofitProvider; a plain OkHttpClient).
        Injector.bindings[app.error.RestClient::class.java] = app.error.RetrofitProvider::class.java
        Injector.bindings[okhttp3.OkHttpClient::class.java] = PlainClient::class.java
    }

    @Test
    fun optionsCarryTokenAndControls() {
        val context = RuntimeEnvironment.getApplication()
        runBlocking { Injector.get(ContextRealmStore::class.java).saveToken(Token("access-1", "refresh-1", 3600, "bearer")) }

        val options = CastOptionsProvider().getCastOptions(context)

        assertEquals(context.getString(R.string.cast_app), options.receiverApplicationId)
        // The framework takes the receiver id (it refuses one that is not a receiver id: "Invalid application ID").
        CastMediaControlIntent.categoryForCast(options.receiverApplicationId)
        assertEquals("access-1", options.launchOptions.credentialsData!!.credentials)
        assertEquals(ExpandedControlsActivity::class.java.name, options.castMediaOptions!!.expandedControllerActivityClassName)
        assertEquals(ExpandedControlsActivity::class.java.name, options.castMediaOptions!!.notificationOptions!!.targetActivityClassName)
    }
}

class PlainClient : okhttp3.OkHttpClient()
