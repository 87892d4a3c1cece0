package app.menu

import android.app.Application
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.mediarouter.media.MediaRouter
import api.AuthRepository
import api.ContentStore
import api.checkAbonIdPhoneCall
import api.addFavouriteCall
import app.collection.SearchViewModel
import items.Data
import items.Ek
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.di.Injector
import app.download4.DataRepository
import app.downloads.store.ContextRealmStore
import app.downloads.store.TokenQuery
import app.error.RetrofitProvider
import app.model.Token
import com.google.gson.Gson
import info.zalvirex.btv.R
import kotlinx.coroutines.runBlocking
import kotlin.io.path.createTempFile
import kotlin.io.path.writeText
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.BackendServer
import testsupport.click
import testsupport.nodes
import testsupport.signIn
import testsupport.texts
import tv.obteza.data.repository.rest.service.AuthService
import tv.obteza.phone.presentation.auth.DefaultAuthActivity
import tv.obteza.phone.presentation.back.BackActivity
import tv.obteza.phone.presentation.back.clickRow
import tv.obteza.phone.presentation.menu.MenuActivity

/** The menu tab (as the tab switch creates it) shows the signed-in user's entries; a confirmed logout signs out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthFragmentTest {
    /** A new cast router for each test, as Robolectric clears the platform router that the last one held. */
    @After
    fun resetCastRouter() = MediaRouter.resetGlobalRouter()

    @Before
    fun setUp() {
        Injector.application = RuntimeEnvironment.getApplication()
    }

    @Test
    fun showsTheProfileAndLogsOut() {
        signIn(server)
        val (activity, fragment) = showMenu()
        val texts = await { texts(fragment.requireView()).takeIf { "Log out" in it } }
        assertTrue(texts.toString(), texts.containsAll(listOf("Account", "Policy", "Feedback")) && texts.any { it.replace(Regex("\\D"), "") == "79991234567" })

        // An entry opens its screen through the menu's click handling.
        click(fragment.requireView(), "Enter promo code")
        val promo = await { shadowOf(activity).nextStartedActivity }
        assertEquals(MenuActivity::class.java.name to "ACTION_PROMO_CODE", promo.component!!.className to promo.action)

        click(fragment.requireView(), "Log out")
        await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        click(ShadowDialog.getLatestDialog().window!!.decorView, "Yes")
        val next = await { shadowOf(activity).nextStartedActivity }
        assertEquals("tv.obteza.phone.presentation.launch.LaunchActivity", next.component!!.className)
        assertTrue(runCatching { runBlocking { TokenQuery(Injector.get(ContextRealmStore::class.java))() } }.isFailure)
    }

    /** The account entry's Delete profile, confirmed, closes the screen; the backend has deleted the profile and the session goes on without it. */
    @Test
    fun accountEntryDeletesTheProfile() {
        signIn(server, "79990000042")
        val (activity, fragment) = showMenu()
        await { texts(fragment.requireView()).takeIf { "Account" in it } }
        click(fragment.requireView(), "Account")
        val profile = Robolectric.buildActivity(BackActivity::class.java, await { shadowOf(activity).nextStartedActivity }).setup().get()
        await { clickRow(profile.window.decorView, profile.getString(R.string.delete_profile)).takeIf { it } }
        await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && clickRow(it.window!!.decorView, profile.getString(R.string.yes)) } }
        await { profile.isFinishing.takeIf { it } }
        assertEquals("", runBlocking { Injector.get(DataRepository::class.java).refresh().phone })
    }

    /** Each entry the menu builds for a phone user opens its screen (feedback: the e-mail app). */
    @Test
    fun everyEntryOpensItsScreen() {
        signIn(server)
        val (activity, fragment) = showMenu()
        val back = "tv.obteza.phone.presentation.back.BackActivity"
        val menu = MenuActivity::class.java.name
        val expected = mapOf("New content tab title" to (menu to "ACTION_NEW_CONTENT"), "Download settings" to (back to "ACTION_DOWNLOAD_SETTINGS"), "Sign in on TV" to (back to "ACTION_TV_CODE"),
            "Push permissions" to (back to "ACTION_PUSH_PERMISSIONS"), "Enter promo code" to (menu to "ACTION_PROMO_CODE"),
            "Cards" to (back to "ACTION_CARDS"), "Receipts" to (back to "ACTION_RECEIPTS"), "Promo codes" to (back to "ACTION_PROMO_CODE_LIST"),
            "Policy" to (back to "ACTION_POLICY"), "Feedback" to (null to Intent.ACTION_SEND), "Buys" to (menu to "ACTION_SUBSCRIPTIONS"),
            "Debug menu" to (back to "ACTION_DEBUG_MENU"))
        val texts = await { texts(fragment.requireView()).takeIf { "Log out" in it } }
        assertTrue(texts.toString(), texts.containsAll(expected.keys))
        for ((entry, screen) in expected) {
            click(fragment.requireView(), entry)
            val next = await { shadowOf(activity).nextStartedActivity }
            assertEquals(entry, screen, next.component?.className to next.action)
        }
    }

    /** An ISP subscriber's favourites entry opens the favourites collection, which lists the backend's favourites. */
    @Test
    fun favouritesEntryListsTheFavourites() {
        signIn(server, "79990000777")
        runBlocking {
            Injector.get(AuthRepository::class.java).checkAbonIdPhoneCall("500", "79990000500")
            addFavouriteCall(Injector.get(ContentStore::class.java), 2)
        }
        val (activity, fragment) = showMenu()
        await { texts(fragment.requireView()).takeIf { "Devices" in it } }
        for ((entry, action) in listOf("History" to "ACTION_COLLECTION", "Devices" to "ACTION_DEVICES")) {
            click(fragment.requireView(), entry)
            assertEquals(action, await { shadowOf(activity).nextStartedActivity }.action)
        }
        click(fragment.requireView(), "Favorite screen name")
        val collection = Robolectric.buildActivity(MenuActivity::class.java, await { shadowOf(activity).nextStartedActivity }).setup().get()
        val viewModel = ViewModelProvider(collection.supportFragmentManager.findFragmentById(R.id.container)!!)[SearchViewModel::class.java]
        assertEquals(listOf(2), await { (viewModel.uiState.value as? Data)?.items }.map { (it as Ek).quadeVex.ekId })
    }

    /** A guest (signed in by device) is offered sign-in instead of logout; the entry opens the sign-in screen. */
    @Test
    fun guestSignsInFromTheMenu() {
        runBlocking {
            val rest = RetrofitProvider(OkHttpClient(), Gson()).retrofit.create(AuthService::class.java)
                .authApp("k", "s", "mega", "", "DEVICE", "", "guest-uid", "android", "14", 0, null, null).response!!
            Injector.get(ContextRealmStore::class.java).saveToken(Token(rest.accessToken!!, rest.refreshToken!!, rest.expiresIn!!, rest.tokenType!!))
        }
        val (activity, fragment) = showMenu()
        val texts = await { texts(fragment.requireView()).takeIf { "Sign in" in it } }
        assertTrue(texts.toString(), "Log out" !in texts)
        click(fragment.requireView(), "Sign in")
        assertEquals(DefaultAuthActivity::class.java.name, await { shadowOf(activity).nextStartedActivity }.component!!.className)
    }

    private fun showMenu(): Pair<FragmentActivity, AuthFragment> {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = AuthFragment()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        return activity to fragment
    }

    private fun <T> await(value: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        error("timed out")
    }

    companion object {
        // One backend for the class. Its policy turns on the
        // switches that the menu's remaining entries need (the ISP switch, debug, subscriptions outside the tabs).
        val server = BackendServer.start(0, createTempFile().apply { writeText(BackendServer::class.java.getResource("seed.json")!!.readText()
            .replace("\"debug\": false", "\"debug\": true, \"zalvirex_switch\": true").replace("\"subscription_tab\": true", "\"subscription_tab\": false")) }).also { System.setProperty("app.base.url", it.baseUrl()) }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
