package app.playback2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.tvshows.HistoryModel
import app.ui.binding.PlayerBinding2
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class EpisodeFragment : BaseLifecycleFragment<PlayerBinding2>(PlayerBinding2::inflate) {
    companion object {
        const val ARG_EK_ID = "ARG_EK_ID"
        const val ARG_EP_ID = "ARG_EP_ID"
    }

    private val viewModel: PlayerPresenter by viewModels()

    @Inject
    lateinit var seriesHelper: HistoryModel

    override val presenter: PlayerPresenter get() = viewModel

    override fun createViewJob(): Job {
        return viewModel
            .uiStateFlow
            .onEach { state -> createNewEpisodeDetails(state, AutoScrollController(this)) }
            .launchIn(lifecycleScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // getInt returns 0 when the key is absent; only missing arguments throw, via
        // requireNotNull.
        val ekId = requireNotNull(arguments) { "ekId == null" }.getInt(ARG_EK_ID)
        val epId = requireNotNull(arguments) { "epId == null" }.getInt(ARG_EP_ID)

        // The presenter is configured before super.onViewCreated, so these fields are set before
        // the base class continues setup.
        presenter.apply {
            player = binding.videoPlayer
            playbackInfo = seriesHelper
            seasonNumber = ekId
            episodeNumber = epId
        }

        super.onViewCreated(view, savedInstanceState)

        binding.composeView.setContent {
            ContentPlaceholder(isLoadMoreIndicatorVisible = false)
        }
    }

}
