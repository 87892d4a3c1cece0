/*
 * Profile menu fragment that shows MenuScreen inside the Compose view of the shared compose
 * layout. It passes every event on the view model's navigation flow to a NavigationEventHandler,
 * which starts the matching activity.
 */
package app.menu

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.base.ScopedViewModel
import info.zalvirex.btv.databinding.FragmentComposeBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import theme.AppTheme

/**
 * The profile menu tab; its view model comes from Injector's factory (InjectingFragment).
 */
class AuthFragment : BaseLifecycleFragment(FragmentComposeBindingInflater()) {

    val viewModel: ProfileViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is cast to the type built by the FragmentComposeBindingInflater that this class
        // passes to its base class.
        with(binding as FragmentComposeBinding) {
            composeView.setContent { AppTheme.ProvideTheme(null, null, null, null) {
                MenuScreen(viewModel)
            } }
        }
    }

    /**
     * The base class sees the same viewModel instance that MenuScreen and the navigation job use.
     */
    override val presenter: ScopedViewModel get() = viewModel

    /**
     * Collection runs in lifecycleScope until the returned Job is cancelled or the fragment's
     * lifecycle is destroyed; a new handler is made for each job.
     */
    override fun createViewJob(): Job {
        val handler = NavigationEventHandler(this)
        return viewModel.navigation
            .onEach { handler.handle(it) }
            .launchIn(lifecycleScope)
    }

}
