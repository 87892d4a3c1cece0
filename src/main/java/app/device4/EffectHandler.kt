/*
 * Turns each ActionEffect into work on a StreamFragment. Depending on the effect, it starts
 * activities with intents built from the effect's ids, launches the fragment's purchase and device
 * launchers, fades the toolbar, passes a title to the drawer activity, or sets the view model's
 * dialogState. handle suspends only for the rate dialog and the dialogState emit; the other
 * branches return once the intent or launcher call has been made.
 */
package app.device4

import action.ActionEffect
import action.OpenBravoRio
import action.OpenPackageScreen
import action.OpenPlayerScreen
import action.OpenTvScheduleScreen
import action.ScrollToFirstElement
import action.SelectDevice
import action.SetTitle
import action.ShowApiDisabledDialog
import action.ShowRateDialogIfNeed
import action.ShowSubscribePackage
import app.billing.BuyFrom
import app.billing.BuyPackage
import app.channel.tvPlayerIntent
import app.drawer.BaseDrawerActivity
import app.episodes.ui.ApiDisabledDialogData
import app.dialogs.createFullScreenDialogIntent
import app.intents.newIntent
import app.ui.common2.DurationChecker
import info.zalvirex.btv.R
import tv.obteza.phone.presentation.content.ContentScaleActivity
import tv.obteza.phone.presentation.packagescreen.PackageActivity

class EffectHandler(private val fragment: StreamFragment) {
    suspend fun handle(action: ActionEffect) {
        when (action) {
            is ScrollToFirstElement -> fragment.toolbarState.setFadeProgress(action.value)
            is OpenPlayerScreen -> {
                // requireContext() throws if the fragment is not attached, so every branch that
                // builds an intent needs handle to run while the fragment is attached.
                fragment.startActivity(
                    tvPlayerIntent(
                        fragment.requireContext(),
                        action.streamId,
                        action.start,
                        action.end
                    )
                )
            }

            is OpenPackageScreen -> {
                // Opens PackageActivity for packageId, with a fixed previous-screen label and
                // EXTRA_IS_GO_BACK_WHEN_BUY set to true.
                fragment.startActivity(
                    newIntent(
                        fragment.requireContext(),
                        PackageActivity::class.java,
                        "ACTION_PACKAGE",
                        "EXTRA_PACKAGE_ID",
                        action.packageId
                    ).putExtra("EXTRA_PREVIOUS_SCREEN", "из ТВ")
                        .putExtra("EXTRA_IS_GO_BACK_WHEN_BUY", true)
                )
            }

            is OpenBravoRio -> {
                fragment.startActivity(
                    newIntent(
                        fragment.requireContext(),
                        ContentScaleActivity::class.java,
                        "ACTION_EK",
                        "EXTRA_CONTENT_ID",
                        action.ekId
                    ).putExtra("EXTRA_PREVIOUS_SCREEN", "из ТВ")
                        .putExtra("EXTRA_IS_WELCOME", false)
                )
            }

            is OpenTvScheduleScreen -> {
                fragment.startActivity(
                    createFullScreenDialogIntent(
                        fragment.requireContext(),
                        "ACTION_TV_SCHEDULE"
                    )
                        .putExtra("EXTRA_STREAM_ID", action.streamId)
                )
            }

            is ShowSubscribePackage -> {
                // Purchases go through rateLauncher with BuyFrom.TV. Their result comes back
                // through the launcher's callback, not through handle.
                fragment.rateLauncher.launch(
                    BuyPackage(
                        action.packageId,
                        action.storeType,
                        BuyFrom.TV
                    )
                )
                // Replaces the transition with no animation. This is skipped silently when the
                // fragment has no activity.
                fragment.activity?.overridePendingTransition(
                    R.anim.activity_no_animation,
                    R.anim.activity_no_animation
                )
            }

            // SelectDevice is matched as an object rather than with is, and its launcher takes
            // Unit as input.
            SelectDevice -> fragment.deviceLauncher.launch(Unit)

            is ShowRateDialogIfNeed -> rateDialog(action.rateAppHelper)

            is SetTitle -> {
                (fragment.activity as? BaseDrawerActivity)
                    ?.onSearchTextChanged(action.title)
            }

            is ShowApiDisabledDialog -> fragment.viewModel.dialogState.emit(
                ApiDisabledDialogData(action.message)
            )
        }
    }

    /**
     * Leaves the choice of whether to show the dialog to the fragment.
     */
    private suspend fun rateDialog(rateAppHelper: DurationChecker) {
        fragment.showRateDialogIfNeeded(rateAppHelper)
    }
}
