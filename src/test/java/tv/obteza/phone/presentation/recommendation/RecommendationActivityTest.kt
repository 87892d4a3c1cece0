package tv.obteza.phone.presentation.recommendation

import android.content.Intent
import app.ui.recommendations.RecommendationsFragment
import info.zalvirex.btv.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.BackendServer
import testsupport.signIn
import testsupport.waitFor

/** RecommendationActivity, opened as the menu's recommendations entry opens it, lists the recommendations. */
@RunWith(RobolectricTestRunner::class)
class RecommendationActivityTest {
    @Test
    fun showsTheRecommendationsList() {
        signIn(server)
        val intent = Intent(RuntimeEnvironment.getApplication(), RecommendationActivity::class.java).setAction("ACTION_RECOMMENDATION")
        val activity = Robolectric.buildActivity(RecommendationActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as RecommendationsFragment
        waitFor { fragment.adapter?.itemCount == 2 }
        assertEquals(listOf(3L, 1L), (0 until fragment.adapter!!.itemCount).map { fragment.adapter!!.getItemId(it) })
    }

    companion object {
        val server = BackendServer.start(0).also { System.setProperty("app.base.url", it.baseUrl()) }

        @JvmStatic @AfterClass fun stopServer() = server.stop()
    }
}
