/*
 * Hosts the filters fragment in the drawer activity. onCreate sets the filters page title and, on
 * a fresh start only, adds a FiltersFragment to the container. onLayoutReady applies all four
 * system insets as margins on the main container.
 */
package tv.obteza.phone.presentation.filters

import android.os.Bundle
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.graphics.Insets
import androidx.core.view.updateLayoutParams
import dagger.hilt.android.AndroidEntryPoint
import info.zalvirex.btv.databinding.ActivityFiltersBinding
import app.drawer.BaseDrawerActivity
import app.filters.fragment.ActivityFiltersInflater
import app.filters.fragment.FiltersFragment
import info.zalvirex.btv.R

@AndroidEntryPoint
class FiltersActivity : BaseDrawerActivity( ActivityFiltersInflater ) {

    override fun onLayoutReady(insets: Insets) {
        super.onLayoutReady(insets)
        with( binding as ActivityFiltersBinding ){
            // One container takes every inset, so nothing in it is offset separately.
            mainContainer.updateLayoutParams<MarginLayoutParams>{
                topMargin = insets.top
                bottomMargin = insets.bottom
                rightMargin = insets.right
                leftMargin = insets.left
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPageTitle(R.string.filters)

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(
                R.id.container, FiltersFragment(), null
            )
                .commit()
        }
    }

}
