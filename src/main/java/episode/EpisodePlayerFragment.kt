/*
 * Hosts episode playback. The release and episode ids are read from the fragment arguments and
 * handed, with the player view, to a PlayerPresenter view model, and a Compose overlay is drawn in
 * the compose view. Navigation events from the presenter are collected for the life of the view
 * job and finish the screen through finishOnNavigationEvent.
 */
package episode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.playback2.PlayerPresenter
import app.playback2.finishOnNavigationEvent
import app.playback2.playerBindingInflater
import info.zalvirex.btv.databinding.FragmentPlayerBinding
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class EpisodePlayerFragment : BaseLifecycleFragment(playerBindingInflater) {
    companion object {
        const val ARG_EK_ID = "ARG_EK_ID"
        const val ARG_EP_ID = "ARG_EP_ID"
    }

    private val viewModel: PlayerPresenter by viewModels()

    override val presenter: PlayerPresenter get() = viewModel

    /**
     * Collection runs in lifecycleScope and stops when that scope ends. The returned Job goes back
     * to the base class that called this method.
     */
    override fun createViewJob(): Job {
        return viewModel
            .navigationEvents
            .onEach(finishOnNavigationEvent(this))
            .launchIn(lifecycleScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Null arguments throw IllegalArgumentException, while a missing key makes getInt return
        // 0.
        val ekId = requireNotNull(arguments) { "ekId == null" }.getInt(ARG_EK_ID)
        val epId = requireNotNull(arguments) { "epId == null" }.getInt(ARG_EP_ID)

        presenter.apply {
            player = (binding as FragmentPlayerBinding).videoPlayer
            releaseId = ekId
            episodeId = epId
        }

        // Player and ids are set on the presenter before super.onViewCreated is called, so they
        // are already in place during that call.
        super.onViewCreated(view, savedInstanceState)

        (binding as FragmentPlayerBinding).composeView.setContent {
            ContentPlaceholder(isLoadMoreIndicatorVisible = false)
            EpisodeOverlay(presenter)
        }
    }

    // Hilt's generated base gave the views a fragment context wrapper; the player view reads it.
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // The cloned inflater builds views with the Hilt context wrapper made for this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }
}
