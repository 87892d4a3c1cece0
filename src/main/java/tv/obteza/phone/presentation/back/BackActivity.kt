/*
 * Hosts one of several settings-style screens under a toolbar with a back arrow. The launching
 * intent's action chooses which fragment goes into the container on first creation, with an empty
 * Fragment for unknown actions. Inset handling pads the toolbar and container away from the system
 * bars. setToolbarTitle lets callers change the toolbar text afterwards.
 */
package tv.obteza.phone.presentation.back

import account.ChangeProfileFragment
import android.os.Bundle
import android.view.ViewGroup.MarginLayoutParams
import androidx.annotation.StringRes
import androidx.core.graphics.Insets
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import backui.BackActivityInflater
import app.base.BaseActivity
import app.ui.binding.ActivityBackBinding
import app.cards.CardManagementFragment
import dagger.hilt.android.AndroidEntryPoint
import debugmenu.DebugMenuFragment
import app.downloadsettings.DownloadSettingsFragment
import info.zalvirex.btv.R
import app.notifications2.NotificationsFragment
import policy.PolicyFragment
import app.promocodes.PromoCodesFragment
import vi.ReceiptsFragment
import tv.auth.code.TvCodeFragment

@AndroidEntryPoint
class BackActivity : BaseActivity(BackActivityInflater) {

    //##########################################################################
    // Window Insets
    //##########################################################################

    override fun onLayoutReady(windowInsets: Insets) {
        // binding is cast to ActivityBackBinding here and in the other methods, so
        // BackActivityInflater must produce that type or this cast throws ClassCastException.
        val b = binding as ActivityBackBinding

        // The toolbar takes only the top inset and the container takes the bottom, left and right
        // insets, so each system bar is cleared once. For example, insets with top 24 and bottom
        // 48 give the toolbar topMargin 24 and the container bottomMargin 48.
        b.toolbar.updateLayoutParams<MarginLayoutParams> {
            topMargin = windowInsets.top
        }
        b.container.updateLayoutParams<MarginLayoutParams> {
            bottomMargin = windowInsets.bottom
            leftMargin = windowInsets.left
            rightMargin = windowInsets.right
        }
    }

    //##########################################################################
    // Helper
    //##########################################################################

    fun setToolbarTitle(@StringRes res: Int) {
        val b = binding as ActivityBackBinding
        b.toolbar.setTitle(res)
    }

    //##########################################################################
    // Lifecycle
    //##########################################################################

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val b = binding as ActivityBackBinding

        b.toolbar.setNavigationIcon(R.drawable.ic_arrow_toolbar)
        // The arrow goes through onBackPressedDispatcher rather than calling finish directly, so
        // any enabled back callbacks, such as ones registered by the hosted fragment, get to
        // handle it first.
        b.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // This runs only on first creation. On recreation the fragment manager restores the
        // previous fragment. allowStateLoss avoids a throw if state was
        // already saved.
        if (savedInstanceState == null) supportFragmentManager.commit(allowStateLoss = true) {
            // intent.action can be null, which falls to the else branch and shows an empty
            // Fragment, as any unlisted action does.
            when(intent.action) {
                "ACTION_CARDS" -> {
                    replace(R.id.container, CardManagementFragment())
                }
                "ACTION_POLICY" -> {
                    replace(R.id.container, PolicyFragment())
                }
                "ACTION_RECEIPTS" -> {
                    replace(R.id.container, ReceiptsFragment())
                }
                "ACTION_PUSH_PERMISSIONS" -> {
                    replace(R.id.container, NotificationsFragment())
                }
                "ACTION_TV_CODE" -> {
                    replace(R.id.container, TvCodeFragment())
                }
                "ACTION_DOWNLOAD_SETTINGS" -> {
                    replace(R.id.container, DownloadSettingsFragment())
                }
                "ACTION_PROFILE_CHANGE" -> {
                    replace(R.id.container, ChangeProfileFragment())
                }
                "ACTION_DEBUG_MENU" -> {
                    replace(R.id.container, DebugMenuFragment())
                }
                "ACTION_PROMO_CODE_LIST" -> {
                    replace(R.id.container, PromoCodesFragment())
                }
                else -> replace(R.id.container, Fragment())
            }
        }
    }
}
