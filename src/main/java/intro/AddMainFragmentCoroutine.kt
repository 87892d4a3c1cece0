package intro

import androidx.fragment.app.commit
import app.dispatch.MultiPaywallFragment
import info.zalvirex.btv.R

/**
 * Same as addStartFragment but puts MultiPaywallFragment in container.
 */
fun addMainFragment(viewModel: IntroPresenter) {
    viewModel.activity?.supportFragmentManager?.commit {
        replace(R.id.container, MultiPaywallFragment(), null)
    }
}
