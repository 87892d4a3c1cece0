package app.auth2

import android.app.Application
import api.AuthRepository
import api.PolicyRepository
import api.ProfileRemote
import app.auth.AuthNextStep
import app.download4.DataRepository
import app.download4.SettingsRepository
import app.download4.SyncRepository
import app.download4.requestAuthData
import app.downloads.store.ContextRealmStore
import app.error.RetrofitProvider
import app.userdelete.DeleteUserHelper
import app.userdelete.DeleteUserRealm
import io.realm.kotlin.Realm
import io.realm.kotlin.RealmConfiguration
import com.google.gson.GsonBuilder
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import push.PushHelper
import retrofit2.HttpException
import stubs.server.BackendServer

/** Phone sign-in (B2): a wrong SMS code is refused; the code the backend sent is accepted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneSignInTest {
    private val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }
    private val context = RuntimeEnvironment.getApplication()
    private val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create()
    private val store = ContextRealmStore(context)
    private val rest = RetrofitProvider(OkHttpClient.Builder().addInterceptor { chain ->
        val token = runCatching { runBlocking { sync.uploadPending().accessToken } }.getOrNull()
        chain.proceed(chain.request().newBuilder().apply { token?.let { header("X-APP-ACCESS-TOKEN", it) } }.build())
    }.build(), gson)
    private val auth = AuthRepository(rest, rest, rest, rest, gson)
    private val sync: SyncRepository = SyncRepository(context, auth, store, ProfileRemote(rest))
    private val data = DataRepository(context, ProfileRemote(rest), store)
    private val interactor = AuthInteractor(
        sync, data, SettingsRepository(PolicyRepository(rest)), DeleteUserHelper(context) { Realm.open(RealmConfiguration.Builder(setOf(DeleteUserRealm::class)).build()) }, PushHelper(auth),
    )

    // The in-memory realm outlives a test: no token of an earlier backend is kept.
    @Before
    fun clear() = runBlocking { store.clear() }

    @After
    fun stop() = server.stop()

    @Test
    fun wrongCodeIsRefusedAndTheSentCodeAccepted() = runBlocking {
        val phone = "+7 (912) 345-67-89"
        auth.service.auth(phone)
        try {
            phoneLoginRequest(interactor, phone, "0000", true)
            fail("a wrong SMS code signed in")
        } catch (e: HttpException) {
            assertEquals(502, e.code())
        }
        // The sent code is accepted. (The rest of the flow, DataRepository.runStartup, needs Play
        // services for the advertising id, which Robolectric lacks.)
        val session = sync.requestAuthData("test", "phone", phone, server.lastSmsCode(phone), true)
        assertEquals(AuthNextStep.MAIN.name, session.authNextStep)
        assertTrue(session.accessToken.isNotEmpty())
    }
}
