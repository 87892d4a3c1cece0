package app.player3

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.player3.state.PlayerEvent
import dagger.hilt.android.AndroidEntryPoint
import info.zalvirex.btv.databinding.FragmentPlayerBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

// Hilt generates the component holder, context wrapping and injection for this fragment.
@AndroidEntryPoint
class PlayerFragment : BaseLifecycleFragment<FragmentPlayerBinding>(FragmentPlayerBinding::inflate) {

    override val viewModel: VideoPlayerPresenter by viewModels()

    /**
     * Close finishes the host activity. When the fragment is detached, activity is null and
     * nothing happens.
     */
    override fun createViewJob(): Job {
        return viewModel.uiState.onEach {
            when (it) {
                PlayerEvent.Close -> activity?.finish()
            }
        }.launchIn(lifecycleScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Arguments must be present. A missing key reads as 0.
        val ekId = requireNotNull(arguments) { "ekId == null" }.getInt("ARG_EK_ID")
        val epId = requireNotNull(arguments) { "epId == null" }.getInt("ARG_EP_ID")
        viewModel.ekId = ekId
        viewModel.epId = epId
        // The ids and the player are assigned before super.onViewCreated runs the base view setup.
        viewModel.player = binding!!.videoPlayer


        super.onViewCreated(view, savedInstanceState)
        binding!!.composeView.setContent {
            PlayerStateContent(this)
        }


    }
}
