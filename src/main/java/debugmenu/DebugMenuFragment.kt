package debugmenu

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.base.ScopedViewModel
import app.home.event.ProfileUpdated
import app.home.event.ShowServerSelector
import app.menu.FragmentComposeBindingInflater
import app.profile.ProfileViewModel
import info.zalvirex.btv.R
import info.zalvirex.btv.databinding.FragmentComposeBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import theme.AppTheme
import tv.obteza.phone.presentation.back.BackActivity

/**
 * The debug menu in BackActivity (ACTION_DEBUG_MENU): the profile id, device uid, server and test
 * backend switch of [ProfileViewModel], shown by [DebugMenuScreen].
 */
class DebugMenuFragment : BaseLifecycleFragment(FragmentComposeBindingInflater()) {

    val viewModel: ProfileViewModel by viewModels()

    override val presenter: ScopedViewModel get() = viewModel

    /** The server list the view model last sent, shown until one is picked. */
    val serverSelector = mutableStateOf<ShowServerSelector?>(null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? BackActivity)?.setToolbarTitle(R.string.menu_debug)
        (binding as FragmentComposeBinding).composeView.setContent {
            AppTheme.ProvideTheme(null, null, null, null) { DebugMenuScreen(this) }
        }
    }

    override fun createViewJob(): Job = viewModel.itemsFlow
        .onEach {
            serverSelector.value = it as? ShowServerSelector
            // Saved settings are read back so the rows show them.
            if (it == ProfileUpdated) viewModel.create()
        }
        .launchIn(lifecycleScope)
}
