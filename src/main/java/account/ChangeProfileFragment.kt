package account

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.base.ScopedViewModel
import app.menu.FragmentComposeBindingInflater
import contact.ContactDismiss
import info.zalvirex.btv.databinding.FragmentComposeBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import theme.AppTheme

/**
 * Edit profile (email) and delete account, in BackActivity (ACTION_PROFILE_CHANGE); the screen is
 * [ProfileScreen], the logic [AccountViewModel].
 */
class ChangeProfileFragment : BaseLifecycleFragment(FragmentComposeBindingInflater()) {

    val viewModel: AccountViewModel by viewModels()

    override val presenter: ScopedViewModel get() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding as FragmentComposeBinding) {
            composeView.setContent { AppTheme.ProvideTheme(null, null, null, null) {
                ProfileScreen(viewModel)
            } }
        }
    }

    /** Closes the screen once the view model dismisses it (the profile was deleted). */
    override fun createViewJob(): Job = viewModel.actionsFlow
        .onEach { if (it == ContactDismiss) activity?.finish() }
        .launchIn(lifecycleScope)
}
