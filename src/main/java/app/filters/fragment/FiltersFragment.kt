/*
 * Hosts the filters screen, where the view model drives a Compose FiltersScreen inside the
 * binding's ComposeView. Its filterEvents flow is collected, and each effect is passed to
 * MenuLaunchCollector, which may start another activity. The cast to FragmentComposeBinding relies
 * on the base class keeping the binding made by FragmentComposeInflater, which is given to its
 * constructor.
 */
package app.filters.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.filters.ui.FiltersScreen
import dagger.hilt.android.AndroidEntryPoint
import info.zalvirex.btv.databinding.FragmentComposeBinding
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class FiltersFragment :
    BaseLifecycleFragment(
        FragmentComposeInflater,
    ) {
    private val viewModel: SearchFiltersViewModel by viewModels()

    override val presenter: SearchFiltersViewModel get() = viewModel

    /**
     * Collection runs in lifecycleScope, and the resulting Job is returned to the base class.
     */
    override fun createViewJob() =
        viewModel.filterEvents
            .onEach { MenuLaunchCollector(it) }
            .launchIn(lifecycleScope)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        (binding as FragmentComposeBinding).composeView.setContent {
            FiltersScreen(viewModel = viewModel)
        }
    }
}
