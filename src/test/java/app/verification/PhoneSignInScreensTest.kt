package app.verification

import android.app.Application
import androidx.lifecycle.viewmodel.MutableCreationExtras
import app.di.Injector
import app.download4.SyncRepository
import app.errors.DoneClicked
import app.errors.ShowErrorEvent
import app.ui4.SmsVerificationViewModel
import app.ui4.computeTimeLeftText
import auth.OpenVerifyScreen
import info.zalvirex.btv.R
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.BackendServer

/** Phone sign-in through its screens' view models: the phone sends the SMS; a wrong code is refused, the sent one signs in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneSignInScreensTest {
    private val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }

    private inline fun <reified T : androidx.lifecycle.ViewModel> viewModel(): T =
        Injector.viewModelFactory.create(T::class.java, MutableCreationExtras())

    @Test
    fun phoneThenSmsCode() = runBlocking {
        Injector.application = RuntimeEnvironment.getApplication()
        (Injector::class.java.getDeclaredField("instances").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val phone = viewModel<AuthViewModel>().apply { start() }
        val verify = async(start = CoroutineStart.UNDISPATCHED) { phone.eventFlow.first() }
        phone.mutableEvents.subscriptionCount.first { it > 0 }
        phone.login("+7 (912) 345-67-89", false)
        assertTrue(verify.await() is OpenVerifyScreen)

        val sms = viewModel<SmsVerificationViewModel>().apply { start() }
        sms.actionChannel.subscriptionCount.first { it > 0 }
        var effect = async(start = CoroutineStart.UNDISPATCHED) { sms.effects.first() }
        sms.actionChannel.emit(DoneClicked("0000"))
        assertEquals(R.string.wrong_sms_code, (effect.await() as ShowErrorEvent).resId)

        // The sent code signs in: the session is stored. (The flow then stops at the advertising
        // id, DataRepository.runStartup, for want of Play services under Robolectric.)
        val sync = Injector.get(SyncRepository::class.java)
        val before = runCatching { sync.uploadPending().accessToken }.getOrNull()
        effect = async(start = CoroutineStart.UNDISPATCHED) { sms.effects.first() }
        sms.actionChannel.emit(DoneClicked(server.lastSmsCode("79123456789")))
        effect.await()
        assertNotEquals(before, sync.uploadPending().accessToken)
        server.stop()
    }

    /** A code whose time ran out a second ago shows the expired text, not "less than a minute". */
    @Test
    fun codeTimeJustRunOutShowsTheExpiredText() = runBlocking {
        Injector.application = RuntimeEnvironment.getApplication()
        val sms = viewModel<SmsVerificationViewModel>().apply { resendSeconds = 60 }
        assertEquals(Injector.application.getString(R.string.time_code_left), sms.computeTimeLeftText(System.currentTimeMillis() - 61_000))
        server.stop()
    }
}
