/*
 * Hosts a Compose EPG list driven by the view model's UI state and routes its navigation events to
 * EffectHandler. Two activity-result launchers report through ResultCallback, and a true result
 * from the purchase launcher also runs the rate-app check. The toolbar fade state is bound to
 * activity views on creation and reapplied on each resume. Fragment arguments seed the view
 * model's stream id and previous screen.
 */
package app.device4

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.billing.PurchaseContract
import app.remote.DeviceSelectContract
import app.toolbar.ToolbarFade
import app.ui.binding.ComposeFragmentBinding
import androidx.core.graphics.ColorUtils
import app.ui.common2.DurationChecker
import info.zalvirex.btv.R
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class StreamFragment : BaseLifecycleFragment(ComposeFragmentBinding::inflate) {

    /**
     * Scoped to this fragment by viewModels(), and the same instance is exposed as the presenter.
     */
    val viewModel: ChannelViewModel by viewModels()
    override val presenter get() = viewModel

    val toolbarState = ToolbarFade()

    /**
     * ResultCallback kind 0 sees every result first; only a literal true, not false or null, then
     * launches the rate dialog check.
     */
    val rateLauncher = registerForActivityResult(
        PurchaseContract<Any, Any>(0)
    ) { success ->
        ResultCallback(this, 0).onActivityResult(success)
        if (success == true) {
            lifecycleScope.launch {
                showRateDialogIfNeeded(viewModel.rateAppHelper)
            }
        }
    }

    /** The device picker (EffectHandler's SelectDevice); the picked device goes to ResultCallback (kind 1). */
    val deviceLauncher = registerForActivityResult(DeviceSelectContract(), ResultCallback(this, 1)::onActivityResult)

    /**
     * Handles navigation events one at a time in emission order and returns the collecting Job,
     * which ends when lifecycleScope is cancelled.
     */
    override fun createViewJob(): Job =
        viewModel.navEventsFlow.onEach(EffectHandler(this)::handle).launchIn(lifecycleScope)

    override fun onResume() {
        super.onResume()
        // Re-apply the toolbar fade state to the container background and the title colors
        val fader = toolbarState
        // Either view held by the fade state may be null, and each update is skipped when its view
        // is missing.
        val container = fader.entries as View?
        if (container != null) {
            val background = container.background
            if (background != null) {
                background.alpha = fader.alpha
            }
        }
        val toolbar = fader.target as Toolbar?
        if (toolbar != null) {
            // The title colour is toolbarColor with its alpha replaced by the fade alpha, so an
            // alpha of 128 gives a half-transparent title.
            val titleColor = ColorUtils.setAlphaComponent(fader.toolbarColor, fader.alpha)
            toolbar.setTitleTextColor(titleColor)
            val pageTitle: TextView? = toolbar.findViewById(R.id.tvPageTitle)
            pageTitle?.setTextColor(titleColor)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These views are looked up on the activity, not on this fragment's view, and are null
        // when the fragment has no activity.
        val toolbar: Toolbar? = activity?.findViewById(R.id.toolbar)
        val toolbarContainer: View? = activity?.findViewById(R.id.toolbarContainer)
        toolbarState.bindViews(toolbar, toolbarContainer)

        val binding = binding!! as ComposeFragmentBinding
        binding.composeView.setContent {
            // EpgListScreen recomposes whenever uiStateFlow emits a new value, while the
            // remembered list state keeps the scroll position across recompositions.
            val state = viewModel.uiStateFlow.collectAsState()

            EpgListScreen(
                state = state.value,
                scrollState = rememberLazyListState(),
                viewModel = viewModel,
            )
        }

        // Without arguments, selectedStreamId and previousScreen keep their earlier values. getInt
        // returns 0 for a missing key, and LoadAfterBuyCoroutine passes selectedStreamId to fetchPage.
        arguments?.let { args ->
            val channelId = args.getInt("ARG_STREAM_ID")
            val previousScreen = arguments?.getString("ARG_PREVIOUS_SCREEN")
            val channelViewModel = viewModel
            channelViewModel.selectedStreamId = channelId
            channelViewModel.previousScreen = previousScreen
        }
    }

    /**
     * Any error, including requireActivity throwing IllegalStateException on a detached fragment,
     * is logged and swallowed.
     */
    suspend fun showRateDialogIfNeeded(checker: DurationChecker) {
        try {
            val activity = requireActivity()
            checker.showIfNeeded(activity)
        } catch (e: Throwable) {
            SentryLogcatAdapter.e(tag, "showRateDialogIfNeed: error", e)
        }
    }
}
