/*
 * Hosts the downloaded-episodes screen as Compose content inside a view-bound fragment. onCreate
 * copies the series id from the arguments into the view model before any view exists.
 * onViewCreated sets an optional page title and renders EpisodesScreen from the view model's
 * state, passing each user action to the view model. createViewJob collects the view model's
 * refresh events and turns them into navigation: it starts the player, opens the content screen,
 * or goes back.
 */
package app.download.episodes

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.download2.BackEvent
import app.download2.ContentEvent
import app.download2.PlayEvent
import app.drawer.BaseDrawerActivity
import android.content.Intent
import tv.obteza.phone.presentation.player.PlayerActivity
import app.ui.binding.ComposeFragmentBinding
import intents.IntentBuilder
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import tv.obteza.phone.presentation.content.ContentScaleActivity
import theme.AppTheme

@AndroidEntryPoint
class EpisodeFragment :
    BaseLifecycleFragment(ComposeBindingInflater.INFLATER) {

    /**
     * The viewModels delegate scopes this view model to the fragment.
     */
    override val presenter: EpisodeSelectionViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing arguments bundle fails here. A bundle without ARG_EK_ID yields 0 from getInt.
        val arguments = arguments ?: throw NullPointerException("ekId == null")
        presenter.ekId = arguments.getInt(ARG_EK_ID)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The title is optional and is applied only when the host activity is a
        // BaseDrawerActivity.
        arguments?.getString(ARG_TITLE)?.let {
            (activity as? BaseDrawerActivity)?.setPageTitle(it)
        }

        (binding as ComposeFragmentBinding).composeView.setContent {
            AppTheme.ProvideTheme(null, null, null, null) {
                // collectAsState recomposes this block on every new state, and handleErrors is
                // called with each state it renders.
                val uiState = presenter.uiState.collectAsState().value
                uiState.handleErrors()
                // Episode and series selections only set properties on the view model. Share,
                // bookmark, retry and back call its event methods.
                EpisodesScreen(
                    state = uiState,
                    onEpisodeClick = {
                        presenter.selectedEpisodeId = it.id
                    },
                    onSeriesSelect = {
                        presenter.selectedReleaseId = it.id
                    },
                    defaultSeries = uiState.selectedReleaseId,
                    onShareClick = {
                        presenter.shareEvent()
                    },
                    onBookmarkClick = {
                        presenter.bookmarkEvent()
                    },
                    onRetryClick = {
                        presenter.retryEvent()
                    },
                    onBackClick = {
                        presenter.backEvent()
                    },
                )
            }
        }
    }

    /**
     * Launched in the fragment's lifecycleScope. The Job returned to the caller is the handle for
     * cancelling this collection.
     */
    override fun createViewJob(): Job =
        presenter.refreshEvents.onEach {
            when (it) {
                is PlayEvent -> {
                    val context = requireContext()
                    // Starts the player with a downloaded-content action and passes the episode
                    // and series ids of the event as extras.
                    startActivity(Intent(context, PlayerActivity::class.java).setAction("ACTION_DOWNLOADED").putExtra("EXTRA_EP_ID", it.episodeId).putExtra("EXTRA_EK_ID", it.seriesId))
                }
                is ContentEvent -> {
                    val context = requireContext()
                    // Opens the content screen for the event's series id and marks the visit as
                    // not a welcome flow.
                    val intent =
                        IntentBuilder.build(
                            context,
                            ContentScaleActivity::class.java,
                            "ACTION_EK",
                            "EXTRA_CONTENT_ID",
                            it.ekId,
                        )
                            .putExtra("EXTRA_PREVIOUS_SCREEN", "из списка эпизодов в загрузке'")
                            .putExtra("EXTRA_IS_WELCOME", false)
                    startActivity(intent)
                }
                // Goes through the back dispatcher, so any registered back callbacks get the first
                // chance to handle it.
                BackEvent -> requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }.launchIn(lifecycleScope)

    companion object {
        const val ARG_EK_ID = "ARG_EK_ID"
        const val ARG_TITLE = "ARG_TITLE"
    }
}
