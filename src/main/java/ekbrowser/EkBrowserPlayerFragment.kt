/*
 * Hosts the player screen for the season and episode ids read from the fragment arguments.
 * onViewCreated stores the ids on the view model, runs the base setup, then fills the compose
 * view. The view job finishes the activity when the model emits Close.
 */
package ekbrowser

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.player2.INFLATER
import app.player2.PlayerScreen
import app.player2.TopicModel
import app.player2.UiFlowUtils
import app.player2.model.PlayerAction
import app.ui.binding.PlayerBinding2
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Shows the player screen for the ids passed in the fragment arguments.
 */
@AndroidEntryPoint
class EkBrowserPlayerFragment : BaseLifecycleFragment(INFLATER) {

    private val viewModel: TopicModel by viewModels()

    override val presenter get() = viewModel

    // Closes the hosting activity when the view model asks for it.
    override fun createViewJob(): Job = viewModel.states.onEach { action ->
        when (action) {
            PlayerAction.Close -> activity?.finish()
        }
    }.launchIn(lifecycleScope)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // getInt returns 0 for a missing key, so the throw fires only when there are no arguments
        // at all.
        val seasonId  = arguments?.getInt("ARG_EK_ID")  ?: throw IllegalArgumentException()
        val episodeId = arguments?.getInt("ARG_EP_ID") ?: throw IllegalArgumentException()

        viewModel.seasonId = seasonId
        viewModel.episodeId = episodeId

        super.onViewCreated(view, savedInstanceState)

        (binding as PlayerBinding2).composeView.setContent {
            // isFree is simply the negation of isImserialization().
            val isFree = if (UiFlowUtils.isImserialization()) false else true
            PlayerScreen(viewModel, onClose = { requireActivity().finish() }, isFree = isFree)
        }
    }
}
