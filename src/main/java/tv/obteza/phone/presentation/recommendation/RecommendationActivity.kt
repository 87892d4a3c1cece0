/*
 * Shows the recommendations screen inside the drawer-based activity shell. On a fresh start it
 * puts a RecommendationsFragment into the container. When the base class reports the window
 * insets, it moves the toolbar down by the top inset and keeps the content, and the cast mini
 * controller if there is one, clear of the other edges.
 */
package tv.obteza.phone.presentation.recommendation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.view.updateLayoutParams
import dagger.hilt.android.AndroidEntryPoint
import info.zalvirex.btv.databinding.ActivityRecommendationBinding
import app.drawer.BaseDrawerActivity
import info.zalvirex.btv.R
import app.ui.recommendations.RecommendationsFragment
import androidx.core.graphics.Insets

@AndroidEntryPoint
class RecommendationActivity : BaseDrawerActivity(ActivityRecommendationBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPageTitle(R.string.recommendation)

        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and replacing it here would throw away its restored state.
        if (savedInstanceState == null) {
            @Suppress("UNUSED_VARIABLE")
            val intentAction = intent.action

            supportFragmentManager.beginTransaction()
                .replace(R.id.container, RecommendationsFragment())
                .commit()
        }
    }

    // insets.a, b, c, d hold the left, top, right and bottom insets
    override fun onLayoutReady(insets: Insets) {
        // Base handling runs first; then only the toolbar takes the top inset and the content
        // takes the other three, so the top inset is not applied twice.
        super.onLayoutReady(insets)
        (binding as ActivityRecommendationBinding).toolbar.updateLayoutParams<MarginLayoutParams> {
            topMargin = insets.top
        }
        (binding as ActivityRecommendationBinding).container.updateLayoutParams<MarginLayoutParams> {
            bottomMargin = insets.bottom
            rightMargin = insets.right
            leftMargin = insets.left
        }
        // This layout may not have a cast mini controller, so the lookup is nullable and the
        // margins are set only when the view exists.
        findViewById<View?>(R.id.castMiniController)?.updateLayoutParams<MarginLayoutParams> {
            bottomMargin = insets.bottom
            rightMargin = insets.right
            leftMargin = insets.left
        }
    }
}
