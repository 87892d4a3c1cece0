/*
 * Hosts the download settings screen: after the base class inflates the layout through
 * ComposeBindingInflater, it titles the host activity and fills the layout's compose view with
 * Screen.
 */
package app.downloadsettings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.base.BaseLifecycleFragment
import app.base.ScopedViewModel
import app.drawer.BaseDrawerActivity
import info.zalvirex.btv.databinding.FragmentComposeBinding
import info.zalvirex.btv.R
import tv.obteza.phone.presentation.back.BackActivity

class DownloadSettingsFragment: BaseLifecycleFragment(ComposeBindingInflater) {

    /**
     * viewModels creates the view model lazily, scoped to this fragment, and exposes it as
     * ScopedViewModel for the base class.
     */
    override val presenter: ScopedViewModel by viewModels<DownloadSettingsViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseDrawerActivity)?.setPageTitle(R.string.download_settings)
        (activity as? BackActivity)?.setToolbarTitle(R.string.download_settings)
        FragmentComposeBinding.bind(view).composeView.setContent {
            // requireContext gives the attached context, so the title resolves through the
            // activity resources.
            Screen(requireContext().getString(R.string.download_settings))
        }
    }
}
