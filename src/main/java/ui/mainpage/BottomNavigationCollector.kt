/*
 * Applies each navigation event from the main page's view model to the fragment's views. It builds
 * the bottom tab bar, swaps the tab fragment, switches toolbar views and opens the filters screen.
 * The fragment passes an instance to onEach on the view model's event flow, so every branch runs
 * in the fragment's lifecycleScope. The filter-icon click closes a loop: it launches
 * FilterScreenOpenedAction, which emits OpenFilters back through the same flow into the last
 * branch here.
 */
package ui.mainpage

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.callback.ItemSelectedHandler
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import focus.NavigationTabView
import info.zalvirex.btv.R
import info.zalvirex.btv.databinding.FragmentMainPageBinding
import app.ui.binding.ViewDefaultNavigationItemBinding
import navigation.InitBottomNavigation
import navigation.OpenFilters
import navigation.PaymentType
import navigation.ReplaceTabFragment
import navigation.ShowCatalog
import navigation.ShowMainPage
import tv.obteza.phone.presentation.filters.FiltersActivity

internal class BottomNavigationCollector(
  private val inst: MainPageFragment
) : suspend (PaymentType) -> Unit {
  override suspend fun invoke(value: PaymentType) {
    when (value) {
        is InitBottomNavigation -> {
            val data = value.data
            (inst.binding as FragmentMainPageBinding).bottomNavigation.setOnItemSelectedListener(ItemSelectedHandler(inst, 22))
            (inst.binding as FragmentMainPageBinding).bottomNavigation.apply {
                // Rebuilds only when the emitted list differs by equality, so the repeat emission
                // from each view model resume leaves the existing tabs and selection untouched.
                if (items != data) {
                    items = data
                    currentSelectedItem = -1
                    removeAllViews()
                    for (item in data) {
                        val ctx = context
                        val tab = NavigationTabView(ViewDefaultNavigationItemBinding::class.java, ctx, null, 0)
                        // These preset colours are overwritten by the bar's inactiveColor and
                        // activeColor a few lines below.
                        tab.selectedColor = -1
                                                tab.baseColor = -7829368
                        tab.showViewIndex = -1
                        tab.id = item.id
                        tab.setTitle(item.title)
                        tab.setIcon(item.icon)
                        tab.baseColor = inactiveColor
                        tab.selectedColor = activeColor
                        addView(tab)
                    }
                    // Select the first tab when nothing is selected yet
                    if (currentSelectedItem < 0 && childCount > 0) {
                        // Because the selection was reset to -1 before the loop, this always lands
                        // on index 0 after rebuilding with three items, for example; an empty list
                        // leaves it at -1.
                        currentSelectedItem = 0
                    }
                }
            }
        }
        is ReplaceTabFragment -> {
            val fragment = value.data
            val tx = inst.childFragmentManager.beginTransaction()
            tx.replace(R.id.tabContainer, fragment, inst.tag)
            // Allowing state loss lets a replacement that arrives after the host's state is saved
            // commit without throwing, though that change may not be restored.
            tx.commitAllowingStateLoss()
        }
        ShowMainPage -> {
            // Views are looked up through the host activity, so while the fragment is detached
            // every safe call yields null and the branch does nothing.
            inst.activity?.findViewById<TextView>(R.id.tvPageTitle)?.visibility = View.VISIBLE
            inst.activity?.findViewById<ImageView>(R.id.ivFilter)?.visibility = View.GONE
            inst.activity?.findViewById<ImageView>(R.id.ivLogo)?.visibility = View.GONE
        }
        ShowCatalog -> {
            inst.activity?.findViewById<TextView>(R.id.tvPageTitle)?.visibility = View.GONE
            inst.activity?.findViewById<ImageView>(R.id.ivFilter)?.visibility =
                if (inst.resources.getBoolean(R.bool.isShowFilmSelector)) View.VISIBLE else View.GONE
            inst.activity?.findViewById<ImageView>(R.id.ivLogo)?.visibility = View.VISIBLE
            inst.activity?.findViewById<ImageView>(R.id.ivFilter)?.setOnClickListener {
              inst.presenter.viewModelScope.launch(block = FilterScreenOpenedAction(inst.presenter))
            }
        }
        OpenFilters -> {
            inst.context?.let { lastContext ->
                lastContext.startActivity(
                  Intent(lastContext, FiltersActivity::class.java)
                )
            }
        }
    }
  }
}
