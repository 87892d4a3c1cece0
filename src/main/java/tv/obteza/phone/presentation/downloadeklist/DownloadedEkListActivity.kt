/*
 * Shows the downloads list in the drawer activity, with the intent action setting both the toolbar
 * style and the list fragment's argument. "ACTION_NORMAL" keeps a titled toolbar; any other
 * action, including none, clears the navigation icon, hides title, filter and actions, and shows
 * the logo. On a fresh start a DownloadScreen is added, with the downloaded-only flag set only for
 * "ACTION_BLOCKED". onLayoutReady maps system insets onto toolbar, container and mini controller
 * margins.
 */
package tv.obteza.phone.presentation.downloadeklist

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.graphics.Insets
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.BaseWithRemoteBinding
import app.episodes.DownloadScreen
import app.drawer.BaseDrawerActivity
import info.zalvirex.btv.R

@AndroidEntryPoint
class DownloadedEkListActivity : BaseDrawerActivity(BaseWithRemoteBinding::inflate) {

    override fun onLayoutReady(insets: Insets) {
        super.onLayoutReady(insets)
        with( binding as BaseWithRemoteBinding ){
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
                // The mini controller gets bottom and side insets but no top margin.
                bottomMargin = insets.bottom
                rightMargin = insets.right
                leftMargin = insets.left
            }

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null action also reaches the else branch.
        when(intent.action) {
            "ACTION_NORMAL" -> {
                setPageTitle(R.string.downloads)
            }
            else -> {
                (binding as BaseWithRemoteBinding).toolbar.navigationIcon = null
                // Each view is looked up by ID and skipped if absent from the layout.
                findViewById<TextView>(R.id.tvPageTitle)?.isVisible = false
                findViewById<ImageView>(R.id.ivFilter)?.isVisible = false
                findViewById<LinearLayout>(R.id.llActions)?.isVisible = false

                findViewById<ImageView>(R.id.ivLogo)?.isVisible = true
            }
        }

        // Skipped on recreation, since the restored fragment is already in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(
                R.id.container, with(intent.action) {
                    // For example "ACTION_BLOCKED" gives a DownloadScreen with
                    // "ARG_DOWNLOADED_ONLY" true and the stripped toolbar, while "ACTION_NORMAL"
                    // or no action gives one with no arguments.
                    when (this) {
                        "ACTION_BLOCKED" -> {
                            DownloadScreen().apply {
                                arguments = Bundle().apply {
                                    putBoolean("ARG_DOWNLOADED_ONLY", true)
                                }
                            }
                        }
                        else -> {
                            DownloadScreen()
                        }
                    }
                }, null
            )
                .commit()
        }

    }
}
