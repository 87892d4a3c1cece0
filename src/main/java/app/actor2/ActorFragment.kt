/*
 * Shows a vertical list of actors for one id and role taken from the fragment arguments, and opens
 * an actor's screen when one is clicked. onViewCreated sets the drawer page title, onContentReady
 * copies the id and role into ActorViewModel, and createViewJob collects the view model's click
 * events on lifecycleScope, starting one activity per event.
 */
package app.actor2

import adapter.BaseViewModel
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.list.ListFragment
import app.drawer.BaseDrawerActivity
import navigation.ActorNavigator
import app.providers.ProviderFactoryMap
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ActorFragment : ListFragment(InflateFunction.INFLATOR) {

    private val viewModel: ActorViewModel by viewModels()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val data = arguments
        // The title is set only when ARG_TITLE is present and the host is a BaseDrawerActivity;
        // otherwise nothing happens.
        data?.getString("ARG_TITLE")?.let { title ->
            (activity as? BaseDrawerActivity)?.setPageTitle(title)
        }
    }

    override fun createItems(context: Context): List<ProviderFactoryMap> {
        return listOf(ProviderFactoryMap(context, 4))
    }

    override fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    override fun onContentReady() {
        // With no arguments or no ARG_EK_ID key the id becomes 0, and a missing role leaves
        // actorRole null.
        viewModel.ekId = arguments?.getInt("ARG_EK_ID") ?: 0
        viewModel.actorRole = arguments?.getString("ARG_ACTOR_ROLE")
    }

    /**
     * Both presenter accessors return the same view model instance.
     */
    override val presenter get() = viewModel

    override fun getPresenter2(): BaseViewModel = viewModel

    override fun createViewJob(): Job =
        viewModel.clicks
            .onEach {
                // The clicked item's actor id is passed to ActorNavigator; the collection is
                // cancelled with the fragment's lifecycle.
                val ekId = it.actor.actorId
                startActivity(
                    ActorNavigator.createIntent(requireContext(), ekId)
                )
            }.launchIn(lifecycleScope)
}
