/*
 * Hosts the devices screen in a Hilt-injected fragment. The fragment inflates a compose binding
 * and exposes its DeviceNameViewModel as the presenter. It shows each view model effect as a short
 * toast and sets the page title when the host is a BaseDrawerActivity.
 */
package app.devices.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.drawer.BaseDrawerActivity
import dagger.hilt.android.AndroidEntryPoint
import info.zalvirex.btv.R
import info.zalvirex.btv.databinding.FragmentComposeBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class DevicesFragment :
    BaseLifecycleFragment(FragmentComposeBindingInflater) {

    private val viewModel: DeviceNameViewModel by viewModels()

    override val presenter: DeviceNameViewModel get() = viewModel

    /**
     * Collects effects on the fragment's lifecycleScope and returns the Job. The toast text is
     * whatever each effect's toString produces.
     */
    override fun createViewJob(): Job {
        return viewModel.effects
            .onEach { effect ->
                Toast.makeText(requireContext(), effect.toString(), Toast.LENGTH_SHORT).show()
            }
            .launchIn(lifecycleScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After the base setup, the title is set when a BaseDrawerActivity hosts this fragment
        // (BackActivity's setToolbarTitle comes back once BackActivity is in the build).
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseDrawerActivity)?.setPageTitle(R.string.tab_devices)

        (binding as FragmentComposeBinding).apply {
            // Renders DevicesScreen inside the inflated ComposeView, driven by the fragment-scoped
            // view model.
            composeView.setContent {
                DevicesScreen(viewModel)
            }
        }
    }

}
