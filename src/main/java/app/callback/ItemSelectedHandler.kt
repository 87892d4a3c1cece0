package app.callback

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.collection.CollectionFragment
import app.drawer.BaseDrawerActivity
import app.episodes.DownloadScreen
import app.menu.AuthFragment
import app.newrec.NewBrineVikFragment
import app.packages2.PackageListFragment
import app.tv.favorites.TvPageFragment
import app.ui.recommendations.RecommendationsFragment
import focus.NavigationItem
import info.zalvirex.btv.R
import items.Collection2
import kotlinx.coroutines.launch
import navigation.ShowMainPage
import tv.obteza.phone.presentation.common.customview.bottomnavigation.BottomNavigation
import ui.mainpage.FilterAction
import ui.mainpage.MainPageFragment
import ui.mainpage.OpenFragmentAction

/** Bottom navigation listener; [kind] selects the action performed on [target]. */
class ItemSelectedHandler(private val target: Any, private val kind: Int) : BottomNavigation.OnItemSelectedListener {
    override fun onItemSelected(item: NavigationItem) {
        when (kind) {
            // The main page's tab switch: the main tab puts the toolbar in catalog mode, the others
            // show the tab's title; then the tab's fragment fills the tab container.
            22 -> {
                val page = target as MainPageFragment
                val presenter = page.presenter
                val fragment = tabFragment(page, item.id) ?: return
                presenter.viewModelScope.launch {
                    if (item.id == R.id.action_main) {
                        FilterAction(presenter).invoke(this)
                    } else {
                        (page.activity as? BaseDrawerActivity)?.setPageTitle(item.title)
                        presenter.eventChannel.emit(ShowMainPage)
                    }
                    OpenFragmentAction(presenter, fragment).invoke(this)
                }
            }
        }
    }

    private fun tabFragment(page: Fragment, id: Int): Fragment? = when (id) {
        R.id.action_main -> feed("Main2", "с главного экрана")
        R.id.action_new_content -> feed("NewContent", "с экрана новинок")
        R.id.action_tv, R.id.action_tv_not_abon -> TvPageFragment()
        R.id.action_recommend -> RecommendationsFragment()
        R.id.action_free -> CollectionFragment().apply {
            // The free films collection, the one the free-films reminders link to.
            arguments = Bundle().apply {
                putParcelable("ARG_COLLECTION_TYPE", Collection2(1722, page.getString(R.string.free), null))
            }
        }
        R.id.action_subscriptions -> PackageListFragment()
        R.id.action_download -> DownloadScreen()
        R.id.action_menu -> AuthFragment()
        else -> null
    }

    private fun feed(tabId: String, screenName: String): Fragment = NewBrineVikFragment().apply {
        arguments = Bundle().apply {
            putString("ARG_TAB_ID", tabId)
            putString("ARG_SCREEN_NAME", screenName)
        }
    }
}
