package tv.obteza.phone.presentation.common.customview.bottomnavigation

import android.app.Application
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.ui.binding.ViewDefaultNavigationItemBinding
import focus.NavigationItem
import focus.NavigationTabView
import info.zalvirex.btv.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The tab bar as the main page fills it: selecting a tab reports its item and paints only that tab.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BottomNavigationTest {
    @Test
    fun clickingATabSelectsItAndReportsItsItem() {
        val context = RuntimeEnvironment.getApplication()
        val nav = BottomNavigation(context)
        val tabs = listOf(
            NavigationItem(R.id.action_main, R.drawable.ic_home_new, R.string.main_tab_title),
            NavigationItem(R.id.action_menu, R.drawable.ic_menu_new, R.string.event_menu_screen),
        )
        val selected = mutableListOf<Int>()
        nav.setOnItemSelectedListener { selected += it.id }
        nav.items = tabs
        for (item in tabs) {
            val tab = NavigationTabView(ViewDefaultNavigationItemBinding::class.java, context, null, 0)
            tab.id = item.id
            tab.title = item.title
            tab.icon = item.icon
            tab.baseColor = nav.inactiveColor
            tab.selectedColor = nav.activeColor
            nav.addView(tab)
        }
        nav.currentSelectedItem = 0

        nav.getChildAt(1).performClick()

        assertEquals(listOf(R.id.action_main, R.id.action_menu), selected)
        assertEquals(1, nav.currentSelectedItem)
        val titles = (0..1).map { nav.getChildAt(it).findViewById<TextView>(R.id.tvTitle)!!.currentTextColor }
        assertEquals(listOf(nav.inactiveColor, nav.activeColor), titles)
    }
}
