/*
 * Hosts one content screen in the drawer activity, picking a favorites fragment or a stream
 * fragment from the launching intent's action. onCreate first moves the control drawer below the
 * status bar. Then, on a fresh start only, it copies intent extras into fragment arguments and
 * adds the fragment to the container. onLayoutReady turns the system bar insets into margins on
 * the toolbar, the container and, when it exists, the cast mini controller.
 */
package tv.obteza.phone.presentation.content

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.graphics.Insets
import androidx.core.view.updateLayoutParams
import ui.binding.ContentScaleBindingInflater
import dagger.hilt.android.AndroidEntryPoint
import info.zalvirex.btv.databinding.ActivityContentScaleBinding as ContentScaleBinding
import app.drawer.BaseDrawerActivity
import favorites.FavoritesFragment
import info.zalvirex.btv.R
import app.device4.StreamFragment

@AndroidEntryPoint
class ContentScaleActivity : BaseDrawerActivity ( ContentScaleBindingInflater) {

    /**
     * Zero fallback, used both for a missing ID extra and for the drawer margin when the status
     * bar dimension is not found.
     */
    private val DEFAULT_FLAG = 0

    /**
     * The toolbar takes only the top inset and the container takes the other three, so the content
     * stays clear of the status bar without a doubled top gap.
     */
    override fun onLayoutReady(insets: Insets) {
        super.onLayoutReady(insets)
        with( binding as ContentScaleBinding ){
            toolbar.updateLayoutParams<MarginLayoutParams>{
                topMargin = insets.top
            }
            container.updateLayoutParams<MarginLayoutParams>{
                bottomMargin = insets.bottom
                rightMargin = insets.right
                leftMargin = insets.left
            }
            //mini controller
            findViewById<View>(R.id.castMiniController)?.updateLayoutParams<MarginLayoutParams> {
                // Unlike the container, the mini controller also takes the top inset; the safe
                // call before this block skips it when the layout has no such view.
                topMargin = insets.top
                bottomMargin = insets.bottom
                rightMargin = insets.right
                leftMargin = insets.left
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (binding as ContentScaleBinding).controlDrawer.layoutParams.let {
            // When the drawer's params are not margin params, no margin is set.
            if (it is MarginLayoutParams) {
                // getIdentifier returns 0 when the platform status_bar_height dimension is
                // missing, so a non-positive id leaves a zero top margin.
                val statusBarHeightId = resources.getIdentifier("status_bar_height", "dimen", "android")
                it.topMargin = if (statusBarHeightId > 0) resources.getDimensionPixelSize(statusBarHeightId) else DEFAULT_FLAG
            }
        }
        // After recreation the fragment manager restores the fragment it already holds, so adding
        // again would stack a duplicate; any other action adds nothing.
        if (savedInstanceState == null) when(intent.action) {
            "ACTION_EK" -> {
                // With no extra the ID arrives as 0, and the welcome flag as false.
                val ekId = intent.getIntExtra("EXTRA_CONTENT_ID", DEFAULT_FLAG)
                val screenFrom = intent.getStringExtra("EXTRA_PREVIOUS_SCREEN")
                val isWelcome = intent.getBooleanExtra("EXTRA_IS_WELCOME", false)
                // commitAllowingStateLoss still commits if the activity state was already saved,
                // at the cost of losing this transaction on restore.
                supportFragmentManager.beginTransaction().add(R.id.container, FavoritesFragment().apply {
                        arguments = Bundle().apply {
                            putInt("ARG_EK_ID", ekId)
                            putString("ARG_PREVIOUS_SCREEN", screenFrom)
                            putBoolean("ARG_IS_WELCOME", isWelcome)
                        }
                    }, null).commitAllowingStateLoss()
            }
            "ACTION_TV" -> {
                val id = intent.getIntExtra("EXTRA_STREAM_ID", DEFAULT_FLAG)
                val screenFrom = intent.getStringExtra("EXTRA_PREVIOUS_SCREEN")
                supportFragmentManager.beginTransaction().add(R.id.container, StreamFragment().apply {
                    arguments = Bundle().apply {
                        putInt("ARG_STREAM_ID", id)
                        putString("ARG_PREVIOUS_SCREEN", screenFrom)
                    }
                }, null).commitAllowingStateLoss()
            }
        }
    }
}
