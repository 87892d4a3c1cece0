package testsupport

import android.os.Looper
import app.di.Injector
import app.downloads.store.ContextRealmStore
import app.error.RetrofitProvider
import app.model.Token
import app.userdelete.UtilsKt
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import stubs.server.BackendServer
import tv.obteza.data.repository.rest.service.AuthService

/**
 * Signs the phone's profile in on the backend replacement, as the SMS sign-in does, and stores its token. The phone
 * also gets 4 GB of free storage (Robolectric reports none), so the downloads' storage check lets a download through.
 */
fun signIn(server: BackendServer, phone: String = "79991234567") = runBlocking {
    ShadowStatFs.registerStats(UtilsKt.getStorageDir(RuntimeEnvironment.getApplication()), 1 shl 20, 1 shl 20, 1 shl 20)
    val auth = RetrofitProvider(OkHttpClient(), Gson()).retrofit.create(AuthService::class.java)
    auth.auth("+$phone")
    val code = server.lastSmsCode(phone)
    val rest = auth.authApp("k", "s", "mega", phone, "PHONE", "", "uid", "android", "14", 0, code, null).response!!
    Injector.get(ContextRealmStore::class.java).saveToken(Token(rest.accessToken!!, rest.refreshToken!!, rest.expiresIn!!, rest.tokenType!!))
}

/** Runs the main looper until [done] holds, for at most about five seconds; returns whether it held. */
fun waitFor(done: () -> Boolean): Boolean {
    repeat(50) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(100)
    }
    return false
}
