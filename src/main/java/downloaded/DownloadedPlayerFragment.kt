package downloaded

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.playback.DismissEventObserver
import app.playback.PlayerViewModel
import dagger.hilt.android.internal.managers.FragmentComponentManager
import info.zalvirex.btv.databinding.FragmentPlayerBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The downloaded episode's player (PlayerActivity ACTION_DOWNLOADED): the source form of
 * app/playback/PlayerFragment.kt (out of the build: its Hilt component and view-model helpers are
 * absent; InjectingFragment does their work).
 */
class DownloadedPlayerFragment : BaseLifecycleFragment(FragmentPlayerBinding::inflate) {
    override val presenter: PlayerViewModel by viewModels()

    override fun createViewJob(): Job = presenter.events.onEach(DismissEventObserver(this)).launchIn(lifecycleScope)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws only when arguments is null, because Bundle.getInt yields 0 for an absent key.
        val ekId = arguments?.getInt("ARG_EK_ID") ?: throw IllegalArgumentException("ekId == null")
        val epId = arguments?.getInt("ARG_EP_ID") ?: throw IllegalArgumentException("epId == null")
        // Season, episode and player are set before super.onViewCreated so the base setup sees them.
        presenter.selectedSeason = ekId
        presenter.selectedEpisode = epId
        presenter.player = (binding as FragmentPlayerBinding).videoPlayer
        super.onViewCreated(view, savedInstanceState)
        (binding as FragmentPlayerBinding).composeView.setContent { DownloadedPlayerScreen(presenter) }
    }

    // Hilt's generated base gave the views a fragment context wrapper; the player view reads it.
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }
}
