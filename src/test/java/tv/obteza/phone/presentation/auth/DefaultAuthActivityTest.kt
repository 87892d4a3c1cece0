package tv.obteza.phone.presentation.auth

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.lifecycleScope
import app.di.Injector
import app.download4.DataRepository
import app.ui4.VerificationFragment
import screen.fragments.ComposeScreenFragment
import app.verification.AuthFragment
import info.zalvirex.btv.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import testsupport.nodes

/** Sign-in as the start-up router opens it: the phone, then the SMS code the backend sent; the session is kept and the main screen opens. */
@RunWith(RobolectricTestRunner::class)
class DefaultAuthActivityTest {
    @Test
    fun phoneThenSmsCodeSignsInAndOpensMain() {
        val activity = signInWith("79123456789")
        val next = await { shadowOf(activity).nextStartedActivity }
        assertEquals("tv.obteza.phone.presentation.main.MainActivity", next.component!!.className)
        // The kept session is the phone's profile.
        assertEquals("79123456789", runBlocking { Injector.get(DataRepository::class.java).refresh().phone })
    }

    /** The phone of an ISP account that the backend marks blocked (seed abon 501) gets the blocked-user screen. */
    @Test
    fun blockedAccountGetsTheBlockedScreen() {
        val activity = signInWith("79990000501")
        await { activity.supportFragmentManager.findFragmentById(R.id.container) as? ComposeScreenFragment }
    }

    /** The sign-in screens as the start-up router opens them: the phone, then the SMS code that the backend sent. */
    private fun signInWith(phone: String): DefaultAuthActivity {
        val intent = Intent(Intent.ACTION_MAIN).setClassName("info.zalvirex.btv", DefaultAuthActivity::class.java.name)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        val activity = Robolectric.buildActivity(DefaultAuthActivity::class.java, intent).setup().get()
        // The phone screen's continue hands the number to its view model. (Typed into the field, the number is
        // not always laid out under Robolectric, and the fragment change then focuses the field on that stale layout.)
        val phoneScreen = await { activity.supportFragmentManager.findFragmentById(R.id.container) as? AuthFragment }
        phoneScreen.lifecycleScope.launch { phoneScreen.presenter.login("+$phone", true) }
        await { activity.supportFragmentManager.findFragmentById(R.id.container) as? VerificationFragment }
        fill(activity, server.lastSmsCode(phone), activity.getString(R.string.enter_text))
        return activity
    }

    /** Types [text] into the screen's text field and clicks the button labelled [button]. */
    private fun fill(activity: DefaultAuthActivity, text: String, button: String) {
        val field = await { nodes(activity.window.decorView).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        await { nodes(activity.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text == text } }
        nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == button } == true }
            .let { generateSequence(it) { n -> n.parent }.first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null } }
            .config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun <T : Any> await(get: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(100)
        }
        error("timed out")
    }

    // One backend for the class.
    companion object {
        val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }
        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
