/*
 * Hosts the trailer player screen. It reads two ids from the arguments into the fragment-scoped
 * presenter and hands it the binding's player view. It then renders PlayerStateContent in the
 * Compose view. The job from createViewJob listens to the presenter's errorFlow and finishes the
 * hosting activity on Close.
 */
package trailer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.player3.VideoPlayerPresenter
import app.player3.state.PlayerEvent
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.AndroidEntryPoint
import info.zalvirex.btv.databinding.FragmentPlayerBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

// Hilt generates the component holder, context wrapping and injection for this fragment.
@AndroidEntryPoint
class TrailerPlayerFragment : BaseLifecycleFragment(FragmentPlayerBinding::inflate) {

    val viewModel: VideoPlayerPresenter by viewModels()
    /**
     * The base class reaches the presenter through this override.
     */
    override val presenter get() = viewModel

    override fun createViewJob(): Job {
        // The collection is launched in the fragment's lifecycleScope, not the view lifecycle. On
        // Close, the activity is finished only if the fragment is still attached to one.
        return viewModel.errorFlow.onEach {
            when (it) {
                PlayerEvent.Close -> activity?.finish()
            }
        }.launchIn(lifecycleScope)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments throw IllegalArgumentException, and a missing key reads as 0.
        val ekId = requireNotNull(arguments) { "ekId == null" }.getInt("ARG_EK_ID")
        val epId = requireNotNull(arguments) { "epId == null" }.getInt("ARG_EP_ID")
        viewModel.contentId = ekId
        viewModel.releaseId = epId
        // The ids and player are set before super.onViewCreated, so they are already in place when
        // the base implementation runs.
        viewModel.player = (binding as FragmentPlayerBinding).videoPlayer


        super.onViewCreated(view, savedInstanceState)
        (binding as FragmentPlayerBinding).composeView.setContent {
            // The Compose content gets this fragment and is set after the base setup.
            PlayerStateContent(this)
        }


    }

    // Hilt's generated base gave the views a fragment context wrapper; the player view reads it.
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }
}
