/*
 * Turns one navigation event into a UI action on the stream fragment: opening the player or
 * package screen, finishing the activity, launching the purchase or device-selection flow, or
 * showing the disabled-service dialog.
 */
package app.channel

import app.billing.BuyFrom
import app.billing.BuyPackage
import app.episodes.ui.ApiDisabledDialogData
import app.intents.newIntent
import info.zalvirex.btv.R
import tv.obteza.phone.presentation.packagescreen.PackageActivity

internal fun StreamFragment.handleNavigationEvent(event: NavigationEvent) {
    // An event that matches no branch throws NoWhenBranchMatchedException.
    when {
        event is NavigationEvent.OpenPlayer -> {
            startActivity(tvPlayerIntent(requireContext(), event.id, event.from, event.to))
        }
        event is NavigationEvent.OpenPackage -> {
            startActivity(
                newIntent(requireContext(), PackageActivity::class.java, "ACTION_PACKAGE", "EXTRA_PACKAGE_ID", event.id)
                    .putExtra("EXTRA_PREVIOUS_SCREEN", "из программы передач")
                    .putExtra("EXTRA_IS_GO_BACK_WHEN_BUY", true)
            )
        }
        // Back and ExitRequested are matched by equality, and the other events by type.
        event == NavigationEvent.Back -> {
            activity?.finish()
        }
        event is NavigationEvent.PurchaseRequested -> {
            // The purchase result comes back through the handler in mode 0, as a billing result.
            purchaseLauncher.launch(BuyPackage(event.id, event.storeType, BuyFrom.TV))
            // Turns off the transition animation for the purchase screen that was just launched.
            activity?.overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation)
        }
        event == NavigationEvent.ExitRequested -> {
            exitLauncher.launch(Unit)
        }
        event is NavigationEvent.ShowApiDisabled -> {
            viewModel.selectedItemFlow.value = ApiDisabledDialogData(event.message)
        }
        else -> throw NoWhenBranchMatchedException()
    }
}
