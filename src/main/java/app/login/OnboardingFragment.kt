/*
 * Hosts the onboarding screen as Compose content inside a view-binding layout and turns the view
 * model's one-time actions into Android navigation. The base fragment gets the binding inflater
 * and, through getPresenter, the same LoginViewModel whose actions flow is collected here. After
 * the view is created, OnboardingRoute renders with the current lifecycle, while observeActions
 * starts activities, hands authorization to a router, goes back, or swaps in the launch screen.
 */
package app.login

import renlafen.ExplicitFillPhone
import renlafen.NavigateBack
import renlafen.OpenCitySelection
import renlafen.OpenLaunchScreen
import renlafen.OpenStreetSelection
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.base.ScopedViewModel
import dagger.hilt.android.AndroidEntryPoint
import info.zalvirex.btv.R
import info.zalvirex.btv.databinding.FragmentComposeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import app.di.IntentFactory
import tv.obteza.phone.presentation.auth.zalvirex.SelectActivity

@AndroidEntryPoint
class OnboardingFragment :
    BaseLifecycleFragment<FragmentComposeBinding,
        LoginViewModel>(ComposeBindingInflater.INFLATER) {

    /**
     * Fragment-scoped view model, created lazily on first access and kept across configuration
     * changes.
     */
    private val viewModel by viewModels<LoginViewModel>()
    override fun getPresenter(): ScopedViewModel = viewModel

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setContent {
            // OnboardingRoute receives the lifecycle of whatever owner the composition provides.
            OnboardingRoute(LocalLifecycleOwner.current.lifecycle)
        }
    }

    // Handles the one-time navigation actions emitted by the view model.
    override fun observeActions(): Job =
        viewModel.actions
            .onEach { action ->
                when (action) {
                    // Both selection cases open SelectActivity; the intent action string tells it
                    // which list to show, and only the street case adds the city id extra.
                    OpenCitySelection -> {
                        startActivity(
                            Intent(requireContext(), SelectActivity::class.java).apply {
                                this.action = "ACTION_CITY"
                            }
                        )
                    }

                    is OpenStreetSelection -> {
                        val cityId = action.cityId
                        startActivity(
                            Intent(requireContext(), SelectActivity::class.java).apply {
                                this.action = "ACTION_STREET"
                                putExtra("EXTRA_CITY_ID", cityId)
                            }
                        )
                    }
                    is ExplicitFillPhone -> withContext(Dispatchers.Main) {
                        val activity = requireActivity()
                        // The router gets the host activity together with the token carried by the
                        // action.
                        action.router.authorize(
                            activity,
                            action.b2bAuthToken
                        )
                    }
                    // Suspends until the launch screen is started and this activity is finishing.
                    OpenLaunchScreen -> openLaunchScreen()
                    // Going through the dispatcher lets registered back callbacks run before the
                    // default behaviour.
                    NavigateBack -> requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
            .launchIn(lifecycleScope)

    /**
     * Navigates to the launch screen without a transition animation and finishes the host activity.
     */
    private suspend fun openLaunchScreen() {
        // Any failure, such as requireActivity or requireContext throwing on a detached fragment,
        // is logged instead of reaching the actions collector.
        try {
            withContext(Dispatchers.Main) {
                val activity = requireActivity()
                val context = requireContext()
                activity.startActivity(
                    IntentFactory.createLaunchIntent(
                        context = context
                    )
                )
                // Using the no-animation resource for both enter and exit makes the switch appear
                // instant.
                activity.overridePendingTransition(
                    R.anim.activity_no_animation,
                    R.anim.activity_no_animation
                )
                // Finishing removes this activity, so back from the launch screen does not return
                // here.
                activity.finish()
            }
        } catch (t: Throwable) {
            io.sentry.android.core.SentryLogcatAdapter.e(tag, "openLaunchScreen: error", t)
        }
    }
}
