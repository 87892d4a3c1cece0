/*
 * Hosts the city screen as a Compose view inside a binding-inflated fragment, sharing one
 * CityViewModel as both the base class's presenter and the composable's state. Navigation events
 * from that view model are collected in the fragment's lifecycleScope and passed to
 * FinishActivityCollector.
 */
package app.city

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.base.ScopedViewModel
import info.zalvirex.btv.databinding.FragmentComposeBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class ComposeFragment : BaseLifecycleFragment(BindingInflater) {
    override val presenter: ScopedViewModel get() = viewModel

    private val viewModel: CityViewModel by viewModels()

    /**
     * The bound reference creates one FinishActivityCollector per call, and that collector
     * receives every emitted navigation event.
     */
    override fun createViewJob(): Job = viewModel.navigationEventsView
        .onEach(FinishActivityCollector(this)::emit)
        .launchIn(lifecycleScope)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding!! as FragmentComposeBinding).composeView.setContent {
            ComposeContent(viewModel = viewModel)
        }
    }
}
