/*
 * Sends one billing request, chosen by the intent action, to a dialog fragment. Buying a package
 * or an EK opens a CardPayBottomSheet, resubscribing opens a ComposeNestedFragment, unsubscribing
 * opens a PackageFragment, and deleting a card opens a DeleteCardFragment. Each branch reads its
 * extras, hides the progress bar, passes the values on as fragment arguments and shows the dialog.
 * When the dialog is dismissed, the activity finishes with no transition animation. All of this
 * runs only on a fresh start; after recreation the fragment manager restores the dialog that was
 * showing.
 */
package tv.obteza.phone.service.billing.cardpay

import android.os.Bundle
import android.widget.ProgressBar
import androidx.core.view.isVisible
import app.base.BaseActivity
import app.billing.BuyFrom
import app.billing.StoreType
import cards.DeleteCardFragment
import dagger.hilt.android.AndroidEntryPoint
import info.zalvirex.btv.databinding.ActivityCardPayBinding
import info.zalvirex.btv.R
import app.model.Card2
import app.packages.PackageFragment
import app.payment.CardPayBottomSheet
import app.ui.compose.ComposeNestedFragment

@AndroidEntryPoint
class CardPayActivity : BaseActivity(ActivityCardPayBinding::inflate) {

    /**
     * Looked up on first use and then cached; the non-null assertion throws if the layout has no
     * progressBar view.
     */
    private val progressBarLazy = lazy { findViewById<ProgressBar>(R.id.progressBar)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState == null) {
            // An unknown or missing action shows nothing, and since no dismiss callback is set,
            // the activity stays open.
            when (intent?.action) {
                ACTION_BUY_PACKAGE -> {
                    // A missing id becomes -1 and is passed on to the sheet without a check.
                    val packageId = intent.getIntExtra(EXTRA_PACKAGE_ID, -1)
                    @Suppress("DEPRECATION")
                    val storeType = intent.getParcelableExtra<StoreType>(EXTRA_STORE_TYPE)
                    // A purchase needs a store type, so a missing extra ends onCreate with an
                    // exception and no sheet is shown.
                    if (storeType == null) throw IllegalArgumentException("StoreType == null")
                    // A missing buy-from extra, or one of the wrong type, makes the as? cast yield
                    // null, so the value falls back to BuyFrom.NONE.
                    val buyFrom = (intent.getSerializableExtra(EXTRA_BUY_FROM) as? BuyFrom) ?: BuyFrom.NONE
                    hideProgressBar()
                    CardPayBottomSheet().apply {
                        arguments = Bundle().apply {
                            // The same sheet serves both purchases; this action string tells it
                            // which one, and the id goes under ARG_PACKAGE_ID here but under
                            // ARG_EK_ID in the EK branch.
                            putString("ARG_ACTION", ACTION_BUY_PACKAGE)
                            putInt("ARG_PACKAGE_ID", packageId)
                            putParcelable("ARG_STORE_TYPE", storeType)
                            putSerializable("ARG_BUY_FROM", buyFrom)
                        }
                        // Ties the activity's lifetime to the sheet: dismissing the sheet finishes
                        // the activity without animation.
                        onDismissCallback = { closeWithoutAnimation() }
                    }.show(supportFragmentManager, "")
                }
                ACTION_BUY_EK -> {
                    val ekId = intent.getIntExtra(EXTRA_EK_ID, -1)
                    @Suppress("DEPRECATION")
                    val storeType = intent.getParcelableExtra<StoreType>(EXTRA_STORE_TYPE)
                    if (storeType == null) throw IllegalArgumentException("StoreType == null")
                    val buyFrom = (intent.getSerializableExtra(EXTRA_BUY_FROM) as? BuyFrom) ?: BuyFrom.NONE
                    hideProgressBar()
                    CardPayBottomSheet().apply {
                        arguments = Bundle().apply {
                            putString("ARG_ACTION", ACTION_BUY_EK)
                            putInt("ARG_EK_ID", ekId)
                            putParcelable("ARG_STORE_TYPE", storeType)
                            putSerializable("ARG_BUY_FROM", buyFrom)
                        }
                        onDismissCallback = { closeWithoutAnimation() }
                    }.show(supportFragmentManager, "")
                }
                ACTION_RESUBSCRIBE_PACKAGE -> {
                    val packageId = intent.getIntExtra(EXTRA_PACKAGE_ID, -1)
                    // Resubscribing reads only the package id; no store type or buy-from value is
                    // needed.
                    hideProgressBar()
                    ComposeNestedFragment().apply {
                        arguments = Bundle().apply {
                            putInt("ARG_PACKAGE_ID", packageId)
                        }
                        onDismissCallback = { closeWithoutAnimation() }
                    }.show(supportFragmentManager, "")
                }
                ACTION_UNSUBSCRIBE_PACKAGE -> {
                    val packageId = intent.getIntExtra(EXTRA_PACKAGE_ID, -1)
                    // Defaults to false, so the buttons are shown unless the caller asks to hide
                    // them.
                    val hideButtons = intent.getBooleanExtra(EXTRA_HIDE_BUTTONS, false)
                    hideProgressBar()
                    PackageFragment().apply {
                        arguments = Bundle().apply {
                            putInt("ARG_PACKAGE_ID", packageId)
                            putBoolean("ARG_HIDE_BUTTONS", hideButtons)
                        }
                        onDismissCallback = { closeWithoutAnimation() }
                    }.show(supportFragmentManager, "")
                }
                ACTION_DELETE_CARD -> {
                    @Suppress("DEPRECATION")
                    val card = intent.getParcelableExtra<Card2>(EXTRA_CARD)
                    // A card is required here; a missing one throws IllegalStateException, unlike
                    // the IllegalArgumentException thrown for a missing store type.
                    if (card == null) throw IllegalStateException("Card == null")
                    val hideButtons = intent.getBooleanExtra(EXTRA_HIDE_BUTTONS, false)
                    hideProgressBar()
                    DeleteCardFragment().apply {
                        arguments = Bundle().apply {
                            putParcelable("ARG_CARD", card)
                            putBoolean("ARG_HIDE_BUTTONS", hideButtons)
                        }
                        onDismissCallback = { closeWithoutAnimation() }
                    }.show(supportFragmentManager, "")
                }
            }
        }
    }

    /**
     * Called in every branch just before the dialog is shown, so the spinner does not stay visible
     * behind it.
     */
    fun hideProgressBar() {
        progressBarLazy.value.isVisible = false
    }

    fun closeWithoutAnimation() {
        // finish() comes first, and overridePendingTransition then swaps the default close
        // transition for the no-animation resource in both directions.
        finish()
        overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Repeats the no-animation override for closes that do not go through
        // closeWithoutAnimation.
        overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation)
    }

    /**
     * The ACTION values pick the branch in onCreate, and the EXTRA values name the intent extras
     * that branch reads; callers must build the intent with these same keys.
     */
    companion object {
        const val ACTION_BUY_PACKAGE = "ACTION_BUY_PACKAGE"
        const val ACTION_BUY_EK = "ACTION_BUY_EK"
        const val ACTION_RESUBSCRIBE_PACKAGE = "ACTION_RESUBSCRIBE_PACKAGE"
        const val ACTION_UNSUBSCRIBE_PACKAGE = "ACTION_UNSUBSCRIBE_PACKAGE"
        const val ACTION_DELETE_CARD = "ACTION_DELETE_CARD"
        const val EXTRA_PACKAGE_ID = "EXTRA_PACKAGE_ID"
        const val EXTRA_STORE_TYPE = "EXTRA_STORE_TYPE"
        const val EXTRA_BUY_FROM = "EXTRA_BUY_FROM"
        const val EXTRA_EK_ID = "EXTRA_EK_ID"
        const val EXTRA_CARD = "EXTRA_CARD"
        const val EXTRA_HIDE_BUTTONS = "EXTRA_HIDE_BUTTONS"
    }
}
