package app.episodes

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.base.BaseLifecycleFragment
import app.menu.FragmentComposeBindingInflater
import info.zalvirex.btv.databinding.FragmentComposeBinding
import theme.AppTheme

/** The downloads list screen (DownloadedEkListActivity, the main screen's downloads tab). */
class DownloadScreen : BaseLifecycleFragment(FragmentComposeBindingInflater()) {

    override val presenter: EpisodesViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentComposeBinding.bind(view).composeView.setContent {
            AppTheme.ProvideTheme(null, null, null, null) { EpisodesScreen(presenter) }
        }
    }
}
