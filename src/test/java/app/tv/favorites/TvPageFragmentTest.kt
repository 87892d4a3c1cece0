package app.tv.favorites

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.di.InjectingFragment
import app.di.Injector
import app.tvstream.ui.TvStreamItemView
import info.zalvirex.btv.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.BackendServer
import testsupport.signIn
import testsupport.waitFor

/** The TV tab, nested as the main page nests its tabs, shows a row for each seeded channel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "h2000dp")
class TvPageFragmentTest {
    /** Stands for MainPageFragment: the tab's view model belongs to its parent. */
    class Page : InjectingFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = R.id.container }
    }

    @Test
    fun showsTheSeededChannels() {
        val server = BackendServer.start(0)
        System.setProperty("app.base.url", server.baseUrl())
        Injector.application = RuntimeEnvironment.getApplication()
        signIn(server)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val page = Page()
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, page).commitNow()
        page.childFragmentManager.beginTransaction().replace(R.id.container, TvPageFragment()).commitNow()
        fun titles() = views(page.requireView()).filterIsInstance<TvStreamItemView>().map { it.findViewById<TextView>(R.id.tvTitle)!!.text.toString() }
        waitFor { titles().size == 3 }
        server.stop()
        assertTrue(titles().toString(), "Городской" in titles())
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
}
