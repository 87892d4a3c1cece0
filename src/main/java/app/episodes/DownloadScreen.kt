package app.episodes

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.downloads.ui.OpenDownloadEpisodesScreen
import app.base.BaseLifecycleFragment
import app.menu.FragmentComposeBindingInflater
import info.zalvirex.btv.databinding.FragmentComposeBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import theme.AppTheme
import tv.obteza.phone.presentation.menu.MenuActivity

/** The downloads list screen (DownloadedEkListActivity, the main screen's downloads tab). */
class DownloadScreen : BaseLifecycleFragment(FragmentComposeBindingInflater()) {

    override val presenter: EpisodesViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentComposeBinding.bind(view).composeView.setContent {
            AppTheme.ProvideTheme(null, null, null, null) { EpisodesScreen(presenter) }
        }
    }

    /** A title's tap opens its downloaded episodes, as MenuActivity shows them (ACTION_DOWNLOADED_EPISODES). */
    override fun createViewJob(): Job = presenter.navigation.onEach {
        if (it is OpenDownloadEpisodesScreen) startActivity(Intent(requireContext(), MenuActivity::class.java)
            .setAction("ACTION_DOWNLOADED_EPISODES").putExtra("EXTRA_EK_ID", it.ekId).putExtra("EXTRA_TITLE", it.title))
    }.launchIn(lifecycleScope)
}
