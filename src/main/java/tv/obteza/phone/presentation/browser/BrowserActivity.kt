/*
 * Shows a BrowserFragment for a URL and an optional title passed as intent extras, padding the
 * container by all four system insets. On first creation onCreate copies the extras into fragment
 * arguments and tags the fragment "BROWSER_FRAGMENT". It then installs a back callback that closes
 * the activity.
 */
package tv.obteza.phone.presentation.browser

import android.os.Bundle
import android.view.ViewGroup.MarginLayoutParams
import androidx.activity.addCallback
import androidx.core.graphics.Insets
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.commit
import app.base.BaseActivity
import app.browser.ActivityBaseInflater
import app.browser.BrowserFragment
import dagger.hilt.android.AndroidEntryPoint
import info.zalvirex.btv.databinding.ActivityBaseWithContainerBinding
import info.zalvirex.btv.R

@AndroidEntryPoint
class BrowserActivity : BaseActivity(ActivityBaseInflater()) {

    //##########################################################################
    // Overrides
    //##########################################################################

    override fun getToolbarId() = R.id.container

    //##########################################################################
    // Window Insets
    //##########################################################################

    override fun onLayoutReady(windowInsets: Insets) {
        val b = binding as ActivityBaseWithContainerBinding
        b.container.updateLayoutParams<MarginLayoutParams> {
            topMargin = windowInsets.top
            bottomMargin = windowInsets.bottom
            leftMargin = windowInsets.left
            rightMargin = windowInsets.right
        }
    }

    //##########################################################################
    // Lifecycle
    //##########################################################################


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            // Missing extras or a missing "EXTRA_URL" throws IllegalArgumentException with "url ==
            // null". The title may be absent, and a null title is passed on as null.
            val url = requireNotNull(intent.extras?.getString("EXTRA_URL")) { "url == null" }
            val title = intent?.extras?.getString("EXTRA_TITLE")
            supportFragmentManager.commit {
                val fragment = BrowserFragment().apply {
                    arguments = Bundle().apply {
                        putString("ARG_URL", url)
                        putString("ARG_TITLE", title)
                    }
                }
                // The tag lets the fragment be found again later through
                // findFragmentByTag("BROWSER_FRAGMENT").
                replace(R.id.container, fragment, "BROWSER_FRAGMENT")
            }
        }

        // This is registered on every creation, including recreation, because back callbacks are
        // not restored with saved state. While it is enabled, back finishes the activity instead
        // of the default handling, unless a callback added later takes precedence.
        onBackPressedDispatcher.addCallback {
            finish()
        }
    }
}
