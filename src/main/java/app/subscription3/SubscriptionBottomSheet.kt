/*
 * Shows subscription terms in a bottom sheet whose body is drawn with Compose. The theme is set in
 * onCreate, onCreateDialog opens the sheet expanded and hooks the back key, and onViewCreated
 * picks the keyboard mode and passes the fragment arguments to SubscriptionInfo.renderDescription.
 */
package app.subscription3

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.NestedComposeBinding
import info.zalvirex.btv.R
import units.dpToPx

class SubscriptionBottomSheet : BaseBindingDialogFragment(0) {

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    /**
     * Called when back is released and when the buy button is clicked; it does nothing until a
     * caller assigns it.
     */
    var dismissAction: () -> Unit = {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog, for the sheet theme
        // to apply.
        setStyle(STYLE_NORMAL, R.style.CardPayBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val behavior = (dialog as BottomSheetDialog).behavior
        behavior.J = true
        behavior.k = 411.dpToPx().toInt()
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Back calls dismissAction on key up and returns false, so the dialog still runs its own
        // back handling; every other key returns true and is swallowed.
        dialog.setOnKeyListener { _, keyCode, event ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    if (event.action == KeyEvent.ACTION_UP) dismissAction()
                    false
                }
                else -> true
            }
        }
        return dialog
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val windowManager = requireContext().getSystemService(WindowManager::class.java)
        // API 30 and up reads the current window bounds, older versions read the default display;
        // a square window counts as portrait.
        val isLandscape = if (Build.VERSION.SDK_INT >= 30) {
            windowManager.currentWindowMetrics.bounds.width() > windowManager.currentWindowMetrics.bounds.height()
        } else {
            windowManager.defaultDisplay.width > windowManager.defaultDisplay.height
        }
        // In landscape the sheet pans over the keyboard, in portrait it is resized above it
        if (isLandscape) {
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        } else {
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }

        // Missing arguments give an empty title, description list and button text rather than
        // failing.
        val title = arguments?.getString("ARG_TITLE") ?: ""
        val list = arguments?.getCharSequenceArrayList("ARG_DESCRIPTION_LIST") ?: emptyList()
        val btnText = arguments?.getString("ARG_BUY_BUTTON_TEXT") ?: ""

        val currentBinding = binding as? ViewBinding
            ?: throw IllegalStateException("Need call constructor with define viewBinding type")
        (currentBinding as NestedComposeBinding).composeView.setContent {
            SubscriptionInfo.renderDescription(title, list, btnText) { dismissAction() }
        }

    }
}
