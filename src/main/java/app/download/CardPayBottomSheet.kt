/*
 * Shows a Material bottom sheet that lists DialogItem entries as Compose rows and closes after a
 * row is tapped. Callers fill items through addItem and then call showFromContext. That call walks
 * the context chain to a FragmentActivity and shows the sheet with its fragment manager.
 * onCreateDialog opens the sheet fully expanded with a width cap and Back handling. onViewCreated
 * picks the keyboard mode by orientation and sets the Compose content from items.
 */
package app.download

import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingDialogFragment
import app.ui.binding.NestedComposeBinding
import app.image.size.AppHelpers
import app.util.ListBuilderUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import info.zalvirex.btv.R
import theme.AppTheme

class CardPayBottomSheet : BaseBindingDialogFragment() {
    /**
     * The Compose content reads this list when it is first built. It is a plain list, not Compose
     * state, so entries added later do not trigger recomposition; fill it before showing.
     */
    val items = ArrayList<DialogItem>()

    fun showFromContext(context: Context) {
        var ctx: Context? = context
        // Bounds the walk: the pre-decrement allows at most 19 unwrapping steps. If no
        // FragmentActivity is reached, the safe cast yields null and nothing is shown.
        var safety = 20
        // Unwrap the context until the hosting FragmentActivity is reached
        while (--safety > 0 && ctx !is FragmentActivity) {
            ctx = (ctx as ContextWrapper).baseContext
        }
        (ctx as? FragmentActivity)?.supportFragmentManager?.let { super.show(it, null) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CardPayBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).behavior.apply {
                // With skipCollapsed and an expanded start state, the sheet opens at full height,
                // and a downward drag hides it instead of stopping at a peek height.
                skipCollapsed = true
                // Converts 411 dp to pixels to cap the sheet width on wide screens.
                maxWidth = AppHelpers.dpToPx(411).toInt()
                state = BottomSheetBehavior.STATE_EXPANDED
            }
            // Dismisses only on the key release and returns true to consume it; the press and
            // other keys return false and get default handling.
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                    dismiss()
                    true
                } else false
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val windowManager = requireContext().getSystemService(WindowManager::class.java)!!
        // API 30 and later read the current window bounds, while older versions use the default
        // display size. Landscape means width strictly greater than height.
        val isLandscape = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowManager.currentWindowMetrics.bounds.width() > windowManager.currentWindowMetrics.bounds.height()
        } else {
            windowManager.defaultDisplay.width > windowManager.defaultDisplay.height
        }
        // In landscape the window pans so the focused view stays above the keyboard; in portrait
        // it resizes instead.
        if (isLandscape) {
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        } else {
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        val viewBinding = binding as? ViewBinding
            ?: throw IllegalStateException("Need call constructor with define viewBinding type")
        (viewBinding as NestedComposeBinding).composeView.setContent {
            // A tap runs the item's optional callback first and then dismisses the sheet.
            AppTheme.ProvideTheme(null, null, null, null) { ItemListSection.ItemList(
                items = items,
                onItemClicked = { item ->
                    item.onItemClick?.invoke()
                    dismiss()
                }
            ) }
        }
    }

    companion object {
        @JvmStatic
        fun addItem(sheet: app.download.CardPayBottomSheet, titleRes: Int, onItemClick: (() -> Unit)?) {
            // Builds an entry from only a title and a callback; value and selected stay null.
            sheet.items.add(
                DialogItem(
                    title = ListBuilderUtil.getString(titleRes, "getString(...)"),
                    value = null,
                    iconRes = -1,
                    selected = null,
                    onItemClick = onItemClick
                )
            )
        }
    }
}
