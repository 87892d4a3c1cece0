/*
 * Handles text edits for several inputs through one watcher, where mode picks the view type that
 * target is cast to and the work that runs. Mode 0 acts in onTextChanged on a search view. Modes 1
 * and 2 act in afterTextChanged on a card number field and a CVN field, and any other value acts
 * there on a points view. A target of the wrong type for its mode makes the cast throw
 * ClassCastException.
 */
package app.ui.search

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import com.yandex.pay.core.ui.views.CardNumberInput
import com.yandex.pay.core.ui.views.CvnInput
import com.yandex.pay.core.ui.views.YandexPlusPointsView
import tv.obteza.phone.old.ui.view.SearchView

// One watcher shared by several inputs; [mode] selects the target view and how it is handled.
class SearchTextWatcher(private val target: ViewGroup, private val mode: Int) : TextWatcher {

    private fun notifyEditableChanged(editable: Editable) = Unit

    override fun afterTextChanged(editable: Editable?) {
        when (mode) {
            // Search mode does its work in onTextChanged, so nothing runs here.
            0  -> {}
            1  -> {
                if (editable == null) {
                    return
                }

                val target = target as CardNumberInput

                // With no formatter set, the identity lambda keeps the text unchanged; a null
                // result skips the rewrite below.
                val formatter = target.contentFormatter ?: { it }
                val processedCardNumber = formatter(editable.toString())

                if (processedCardNumber != null) {
                    // Filters are removed during the replace so no InputFilter can alter or reject
                    // the formatted text, then they are put back.
                    val savedFilters = editable.filters
                    editable.filters = emptyArray()
                    editable.replace(
                        /* st = */ 0,
                        /* en = */ editable.length,
                        /* tb = */ processedCardNumber,
                        /* tbst = */ 0,
                        /* tbend = */ processedCardNumber.length,
                    )
                    editable.filters = savedFilters
                }

                // Listeners are notified before the error is hidden, while mode 2 does these two
                // steps in the reverse order.
                target.onValueChanged?.invoke()

                target.hideError()
            }
            2  -> {
                val target = target as CvnInput

                target.hideError()

                target.onValueChanged?.invoke()
            }
            else -> {
                // Null or empty text hides the points view; typing one character makes it visible
                // and deleting it hides it again.
                if (
                    editable == null || editable.length == 0
                ) {
                    (target as YandexPlusPointsView).visibility = View.GONE
                } else {
                    val target = target as YandexPlusPointsView
                    target.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> {
                val target = target as SearchView
                // Reads the query from the binding instead of the text parameter and trims every
                // char up to space, so "  cat\n" becomes "cat".
                val text = SearchView.bindingOf(target).searchInput.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(text)) {
                    SearchView.bindingOf(target).clearButton.visibility = View.GONE
                } else {
                    SearchView.bindingOf(target).clearButton.visibility = View.VISIBLE
                }
                // Every non-null listener gets the trimmed query on each change, including an
                // empty one.
                for (listener in target.listeners) {
                    listener?.onSearchSubmitted(text)
                }
            }
            else -> {}
        }
    }

    private fun onBeforeInsert(start: Int, before: Int, count: Int, text: CharSequence) = Unit

    private fun onAfterInsert(start: Int, before: Int, count: Int, text: CharSequence) = Unit

    private fun onBeforeDelete(start: Int, before: Int, count: Int, text: CharSequence) = Unit

    private fun onAfterDelete(start: Int, before: Int, count: Int, text: CharSequence) = Unit

    private fun onBeforeReplace(start: Int, before: Int, count: Int, text: CharSequence) = Unit

    private fun onAfterReplace(start: Int, before: Int, count: Int, text: CharSequence) = Unit

    private fun onBeforeClear(start: Int, before: Int, count: Int, text: CharSequence) = Unit
}
