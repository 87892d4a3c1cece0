package intro

import androidx.fragment.app.commit
import androidx.navigation.fragment.NavHostFragment
import info.zalvirex.btv.R

/**
 * Same as addStartFragment but puts MultiPaywallFragment in container, as the start of its navigation host.
 */
fun addMainFragment(viewModel: IntroPresenter) {
    viewModel.activity?.supportFragmentManager?.commit {
        replace(R.id.container, NavHostFragment.create(R.xml.paywall_navigation), null)
    }
}
