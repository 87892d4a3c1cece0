package app.episodes

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.downloads.ui.ClearSelectionEvent
import app.downloads.ui.DeleteAction
import app.downloads.ui.DownloadScreenData
import app.downloads.ui.OpenDownloadEpisodesScreen
import app.base.BaseLifecycleFragment
import app.menu.FragmentComposeBindingInflater
import app.ui.helpers2.ConfirmDialog
import info.zalvirex.btv.R
import info.zalvirex.btv.databinding.FragmentComposeBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import theme.AppTheme
import tv.obteza.phone.presentation.menu.MenuActivity

/** The downloads list screen (DownloadedEkListActivity, the main screen's downloads tab). */
class DownloadScreen : BaseLifecycleFragment(FragmentComposeBindingInflater()) {

    override val presenter: EpisodesViewModel by viewModels()

    /** The delete bar's button asks to confirm (ClearSelectionEvent); Yes sends DeleteAction into the list's clicks. */
    private val confirmDelete = mutableStateOf(false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentComposeBinding.bind(view).composeView.setContent {
            AppTheme.ProvideTheme(null, null, null, null) {
                EpisodesScreen(presenter)
                if (confirmDelete.value) ConfirmDialog(
                    openDialog = confirmDelete,
                    title = stringResource(R.string.delete),
                    text = (presenter.state.value as? DownloadScreenData)?.deleteText,
                    confirmText = stringResource(R.string.yes),
                    dismissText = stringResource(R.string.no),
                    onConfirmClick = { lifecycleScope.launch { presenter.clicks.emit(DeleteAction) } },
                )
            }
        }
    }

    /** A title's tap opens its downloaded episodes, as MenuActivity shows them (ACTION_DOWNLOADED_EPISODES). */
    override fun createViewJob(): Job = presenter.navigation.onEach {
        if (it is OpenDownloadEpisodesScreen) startActivity(Intent(requireContext(), MenuActivity::class.java)
            .setAction("ACTION_DOWNLOADED_EPISODES").putExtra("EXTRA_EK_ID", it.ekId).putExtra("EXTRA_TITLE", it.title))
        if (it == ClearSelectionEvent) confirmDelete.value = true
    }.launchIn(lifecycleScope)
}
