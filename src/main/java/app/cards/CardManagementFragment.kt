/*
 * Hosts the card management Compose screen and connects the view model's events to a purchase
 * activity result. Each event from viewModel.events is passed to the launcher, and each returned
 * result is handed to DeleteCardAnalyticsEffect on lifecycleScope. The same SubscriptionViewModel
 * instance feeds the screen, the event job and the result handler.
 */
package app.cards

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseLifecycleFragment
import app.billing.BillingResult
import app.billing.PurchaseContract
import app.base.ScopedViewModel
import app.drawer.BaseDrawerActivity
import dagger.hilt.android.AndroidEntryPoint
import info.zalvirex.btv.R
import info.zalvirex.btv.databinding.FragmentComposeBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import tv.obteza.phone.presentation.back.BackActivity

@AndroidEntryPoint
class CardManagementFragment :
    BaseLifecycleFragment(
        FragmentComposeBindingInflater
    ) {

    private val activityResultLauncher: ActivityResultLauncher<Any?>

    private val viewModel by viewModels<SubscriptionViewModel>()

    /**
     * Registering in the initializer keeps the registerForActivityResult call before the fragment
     * is created, which Android requires; a later call fails.
     */
    init {
        activityResultLauncher = registerForActivityResult(PurchaseContract<Any, BillingResult>(0)) {
            // A null result throws here because of the non-null assertion.
            lifecycleScope.launch { DeleteCardAnalyticsEffect(it!!, viewModel)() }
        }
    }

    override val presenter: ScopedViewModel get() = viewModel

    /**
     * The returned Job is launched in lifecycleScope and forwards every emitted event, unchanged,
     * to the launcher.
     */
    override fun createViewJob(): Job {
        return viewModel.events
            .onEach { activityResultLauncher.launch(it) }
            .launchIn(lifecycleScope)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Each safe cast sets the title only on a matching activity type; with neither, no title
        // is set.
        super.onViewCreated(view, savedInstanceState)
        (activity as? BaseDrawerActivity)?.setPageTitle(R.string.connected_card_management)
        (activity as? BackActivity)?.setToolbarTitle(R.string.connected_card_management)
        (binding as FragmentComposeBinding).composeView.setContent {
            CardManagementContent(viewModel = viewModel)
        }
    }
}
