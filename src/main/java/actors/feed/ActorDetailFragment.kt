package actors.feed

import account.BrowserIntent
import adapter.BaseViewModel
import android.content.Context
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.actor2.InflateFunction
import app.list.ListFragment
import app.navigation.createScreenIntent
import app.providers.ProviderFactoryMap
import app.social.ShowEkBig
import app.social.ShowInstagram
import app.social.ShowTwitter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import tv.obteza.phone.presentation.content.ContentScaleActivity

/**
 * The actor's page (ActorActivity, ACTION_ACTOR_DETAIL): the actor's header, then a row of titles
 * per role (ActorsViewModel). A title opens its content card, the link buttons open the address.
 */
class ActorDetailFragment : ListFragment(InflateFunction.INFLATOR) {

    private val viewModel: ActorsViewModel by viewModels()

    override val presenter get() = viewModel

    override fun getPresenter2(): BaseViewModel = viewModel

    override fun createItems(context: Context): List<ProviderFactoryMap> =
        listOf(ProviderFactoryMap(context, 4), ProviderFactoryMap(context, 3))

    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)

    override fun onContentReady() {
        viewModel.actorId = arguments?.getInt("ARG_ACTOR_ID") ?: 0
    }

    override fun createViewJob(): Job =
        viewModel.eventsFlow
            .onEach { event ->
                when (event) {
                    is ShowEkBig -> startActivity(
                        createScreenIntent(requireContext(), ContentScaleActivity::class.java, "ACTION_EK", "EXTRA_CONTENT_ID", event.ekId)
                    )
                    is ShowTwitter -> startActivity(BrowserIntent.createBrowserIntent(requireContext(), event.twitterUrl, null))
                    is ShowInstagram -> startActivity(BrowserIntent.createBrowserIntent(requireContext(), event.instagramUrl, null))
                }
            }.launchIn(lifecycleScope)
}
