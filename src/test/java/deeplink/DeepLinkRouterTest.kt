package deeplink

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Locale
import tv.obteza.phone.presentation.actor.ActorActivity
import tv.obteza.phone.presentation.packagescreen.PackageActivity

/** The route table: a link's first path segment picks its screen and the intents before it; no match gives none. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkRouterTest {
    private val router = DeepLinkRouter(RuntimeEnvironment.getApplication())
    private fun targets(link: String) = router.resolveIntents(link).map { it.component?.className }

    @Test
    fun eachRouteOpensItsScreen() {
        val pack = router.resolveIntents("tvapp://tvapp.example/tvpack?id=5").single()
        assertEquals(PackageActivity::class.java.name, pack.component!!.className)
        assertEquals(5, pack.getIntExtra("EXTRA_PACKAGE_ID", -1))
        assertEquals(listOf(ActorActivity::class.java.name), targets("tvapp://tvapp.example/ACTOR_INFO?id=7"))
        // The home feed's and the promo's links open the launch screen only.
        assertEquals(1, targets("tvapp://tvapp.example/BRINEVIK").size)
    }

    @Test
    fun unknownOrEmptyLinkGivesNoIntents() {
        assertTrue(router.resolveIntents("tvapp://tvapp.example/NOPE?id=1").isEmpty())
        assertTrue(router.resolveIntents(" ").isEmpty())
    }

    /** An id that is not a number opens no screen instead of crashing; a CONTENT link still opens the launch screen. */
    @Test
    fun nonNumericIdOpensNoScreen() {
        assertTrue(router.resolveIntents("tvapp://tvapp.example/TVPACK?id=5a").isEmpty())
        assertEquals(1, targets("tvapp://tvapp.example/CONTENT?id=").size)
    }

    /** On a device in Turkish (whose capital of i is İ), a promo code link still hands the code in Latin capitals to the launch screen. */
    @Test
    fun promocodeLinkOnATurkishDeviceKeepsLatinCapitals() {
        val locale = Locale.getDefault()
        Locale.setDefault(Locale("tr", "TR"))
        try {
            assertEquals("PRIME", router.resolveIntents("tvapp://tvapp.example/PROMOCODE?promocode=prime").single().getStringExtra("PROMO_CODE"))
        } finally {
            Locale.setDefault(locale)
        }
    }
}
