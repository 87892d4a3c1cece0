/*
 * Hosts a Compose paywall screen, rendering the view model's state and passing every UI action
 * back to the view model. The view model then emits actions, which createViewJob collects to start
 * a purchase flow or open the profile. Any result from the purchase screen leads to the features
 * screen.
 */
package app.dispatch

import app.base.BaseLifecycleFragment
import app.billing.BuyFrom
import app.billing.BuyPackage
import app.billing.PurchaseContract
import app.billing.StoreType
import app.ui.binding.ComposeFragmentBinding
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import info.zalvirex.btv.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class MultiPaywallFragment :
    BaseLifecycleFragment(ComposeFragmentBinding::inflate) {

    val viewModel: PayWallViewModel by viewModels()

    override val presenter get() = viewModel

    /**
     * Registered as a property initializer so it exists before the fragment starts, as the
     * Activity Result API requires; the callback ignores the result value.
     */
    private val paywallLauncher =
        registerForActivityResult(PurchaseContract<BuyPackage, Any>(0)) { findNavController().openFeatures() }

    /**
     * Actions other than buy and profile are ignored.
     */
    override fun createViewJob() =
        viewModel.action
            .onEach { action ->
                when (action) {
                    is PayWallAction.BuyAction -> launchMultiPaywall(
                        action.packageId,
                        action.storeType
                    )

                    is PayWallAction.ProfileAction ->
                        findNavController()
                            .openProfile()

                    else -> {
                     //NOOP
                    }
                }
            }
            .launchIn(lifecycleScope)

    private fun launchMultiPaywall(packageId: Int, storeType: StoreType) {
        // The BuyFrom value tags this purchase as coming from the multi-paywall.
        paywallLauncher.launch(BuyPackage(packageId, storeType, BuyFrom.MULTI_PAYWALL))
        // Suppress the default activity transition when the payment screen opens
        activity?.overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as ComposeFragmentBinding).composeView.setContent {
            PaywallScreen(
                state = viewModel.state.collectAsStateWithLifecycle().value,
                onAction = viewModel::onAction
            )
        }
    }

}
