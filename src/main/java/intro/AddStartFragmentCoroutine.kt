/*
 * Replaces the container's content with a new PaywallFragment, doing nothing when the presenter
 * has no activity.
 */
package intro

import androidx.fragment.app.commit
import app.paywall2.PaywallFragment
import info.zalvirex.btv.R

fun addStartFragment(viewModel: IntroPresenter) {
    viewModel.activity?.supportFragmentManager?.commit {
        replace(R.id.container, PaywallFragment(), null)
    }
}
