/*
 * Turns each ScreenAction from the view model into a UI side effect on the owning PackageFragment.
 * The effects are setting the toolbar title, launching one of the fragment's activity-result
 * launchers, starting a content or full-screen dialog activity, showing the present dialog, or
 * finishing the host activity. PackageFragment.createViewJob feeds every item of the presenter's
 * actionFlow into handle, so handle runs in the fragment's lifecycleScope. Results from the
 * launchers come back through the PackageResultHandler instances registered in the fragment, not
 * through this class.
 */
package app.purchase

import android.app.Activity
import app.billing.BuyPackage
import app.billing.UnsubscribePackage
import app.billing.ResubscribePackage
import app.intents.createActivityIntent
import app.dialogs.createFullScreenDialogIntent
import app.packages4.ScreenAction
import app.packages4.SetTitle
import app.packages4.ShowCancelSubscription
import app.packages4.ShowPresentDialog
import app.packages4.OpenCancelPayWall
import app.packages4.OpenCollectionScreen
import app.packages4.OpenOkkoPromoCodeScreen
import app.packages4.OpenEkContent
import app.packages4.OpenTvChannel
import app.packages4.ShowUnsubscribePackage
import app.packages4.ShowSubscribePackage
import app.packages4.ShowResubscribePackage
import app.packages4.Finish
import info.zalvirex.btv.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tv.obteza.phone.presentation.content.ContentScaleActivity
import tv.obteza.phone.presentation.packagescreen.PackageActivity

class PackageEventHandler(
    private val fragment: PackageFragment
) {

    suspend fun handle(action: ScreenAction) {
        when (action) {
            is SetTitle -> {
                val toolbarTitle = action.title
                // The safe cast means the title is skipped when the host is not a PackageActivity,
                // but requireActivity still throws if the fragment is detached.
                val packageActivity = fragment.requireActivity() as? PackageActivity
                if (packageActivity != null) {
                    packageActivity.setToolbarTitle(toolbarTitle)
                }
            }

            is ShowCancelSubscription -> {
                // The package id is the Int input of the launcher registered with
                // PackageContract(9).
                fragment.integerResultLauncher.launch(action.packageId)
            }

            // ShowPresentDialog and Finish are matched by equality as objects, while the other
            // branches match by type and read fields from the action.
            ShowPresentDialog -> {
                // The dialog has to be shown on the main thread
                withContext(Dispatchers.Main) {
                    PresentDialogShower(fragment).showPresentDialog()
                }
            }

            is ShowSubscribePackage -> {
                fragment.purchaseLauncher.launch(
                    BuyPackage(
                        action.packageId, action.storeType, action.buyFrom
                    )
                )
                // Called right after launching so the purchase screen opens with the no-animation
                // transition both ways; it does nothing when the fragment has no activity.
                fragment.activity?.overridePendingTransition(
                    R.anim.activity_no_animation,
                    R.anim.activity_no_animation
                )
            }

            is ShowResubscribePackage -> {
                // Resubscribe goes through paymentLauncher, whose result reaches the
                // PackageResultHandler with index 3.
                fragment.paymentLauncher.launch(
                    ResubscribePackage(
                        action.packageId,
                        action.storeType
                    )
                )
                fragment.activity?.overridePendingTransition(
                    R.anim.activity_no_animation,
                    R.anim.activity_no_animation
                )
            }

            is ShowUnsubscribePackage -> {
                // Unsubscribe also forwards hideButtons, and its result goes to the handler with
                // index 2.
                fragment.checkoutLauncher.launch(
                    UnsubscribePackage(
                        action.packageId,
                        action.storeType,
                        action.hideButtons
                    )
                )
                fragment.activity?.overridePendingTransition(
                    R.anim.activity_no_animation,
                    R.anim.activity_no_animation
                )
            }

            is OpenEkContent -> {
                // Opens ContentScaleActivity with the EK action, the content id extra and a fixed
                // previous-screen label. Only this branch sets EXTRA_IS_WELCOME, here to false.
                fragment.startActivity(
                    createActivityIntent(
                        fragment.requireContext(),
                        ContentScaleActivity::class.java,
                        "ACTION_EK",
                        "EXTRA_CONTENT_ID",
                        action.id
                    ).putExtra("EXTRA_PREVIOUS_SCREEN", "из пакета")
                        .putExtra("EXTRA_IS_WELCOME", false)
                )
            }

            is OpenTvChannel -> {
                // Uses the same activity as EK content but with the TV action and a stream id
                // extra instead of a content id.
                fragment.startActivity(
                    createActivityIntent(
                        fragment.requireContext(),
                        ContentScaleActivity::class.java,
                        "ACTION_TV",
                        "EXTRA_STREAM_ID",
                        action.id
                    ).putExtra("EXTRA_PREVIOUS_SCREEN", "из пакета")
                )
            }

            is OpenCancelPayWall -> {
                // The cancel paywall opens as a full-screen dialog activity, carrying the action's
                // ekPackageMetadata as an extra.
                fragment.startActivity(
                    createFullScreenDialogIntent(
                        fragment.requireContext(),
                        "ACTION_CANCEL_PAYWALL"
                    ).putExtra(
                        "EXTRA_EK_PACKAGE_METADATA",
                        action.ekPackageMetadata
                    )
                )
            }

            is OpenCollectionScreen -> {
                // The collection type is the input of the launcher registered with
                // PackageContract(10), which is handled with index 4.
                fragment.subscriptionLauncher.launch(action.collectionType)
            }

            is OpenOkkoPromoCodeScreen -> {
                fragment.startActivity(
                    createFullScreenDialogIntent(
                        fragment.requireContext(),
                        "ACTION_OKKO_PROMO"
                    ).putExtra("EXTRA_PROMO_CODE", action.code)
                )
            }

            // RESULT_OK is set before finish so the caller of the host activity receives it; when
            // the fragment is detached, activity is null and nothing happens.
            Finish -> {
                fragment.activity?.apply {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }
}
