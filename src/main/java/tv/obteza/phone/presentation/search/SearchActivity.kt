/*
 * Hosts the search screen in the drawer shell with search mode turned on. On a fresh start it puts
 * a SearchFragment into the container. Every text change or submit from the base class is passed
 * on to each registered listener. It also offsets the toolbar and content by the window insets,
 * drops the transition animation on back, and logs an analytics event when the activity is
 * destroyed.
 */
package tv.obteza.phone.presentation.search

import app.analytics.Analytics
import android.os.Bundle
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.updateLayoutParams
import dagger.hilt.android.AndroidEntryPoint
import info.zalvirex.btv.databinding.ActivitySearchBinding
import app.drawer.BaseDrawerActivity
import info.zalvirex.btv.R
import app.analytics.core.EventLogger
import app.sync.SearchFragment
import androidx.core.graphics.Insets

@AndroidEntryPoint
class SearchActivity : BaseDrawerActivity(ActivitySearchBinding::inflate)
{
    /**
     * Callbacks that other components add. Null entries are allowed and skipped when notifying.
     * Nothing in this class removes an entry, so whoever adds a listener must remove it.
     */
    val listeners = ArrayList<((search: String) -> Unit)?>()

    override fun onSearchTextChanged(searchString: String)
    {
        listeners.forEach { it?.invoke(searchString) }
    }

    override fun onSearchSubmitted(searchString: String)
    {
        // A submit notifies the same listeners in the same way as typing, so a listener cannot
        // tell a submit from a text change.
        listeners.forEach { it?.invoke(searchString) }
    }

    override val isSearchMode: Boolean get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on a fresh start, so the fragment restored after recreation is kept and not
        // replaced.
        if (savedInstanceState == null) {
            @Suppress("UNUSED_VARIABLE")
            val intentAction = intent.action

            supportFragmentManager.beginTransaction()
                .replace(R.id.container, SearchFragment())
                .commit()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after the base back handling, so the closing transition uses the no-animation
        // resource for both enter and exit.
        overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation)
    }

    // insets.a, b, c, d hold the left, top, right and bottom insets
    override fun onLayoutReady(insets: Insets) {
        super.onLayoutReady(insets)
        (binding as ActivitySearchBinding).toolbar.updateLayoutParams<MarginLayoutParams> {
            topMargin = insets.top
        }
        (binding as ActivitySearchBinding).container.updateLayoutParams<MarginLayoutParams> {
            // The toolbar takes only the top inset; the content takes the bottom, right and left
            // insets, so no edge is padded twice.
            bottomMargin = insets.bottom
            rightMargin = insets.right
            leftMargin = insets.left
        }
    }

    override fun onDestroy() {
        // Logged before the base class tears the activity down.
        EventLogger.logEvent(Analytics, "Поиск_Экран_Закрыл")
        super.onDestroy()
    }
}
