/*
 * A search bar view that wraps a text field, a clear button and a microphone button, and passes
 * queries to every non-null entry in listeners. Typing only toggles the clear button, pressing
 * Enter hands the trimmed text to listeners and hides the keyboard, and onVoiceRecognized both
 * fills the field and submits. The text watcher here never notifies listeners; onSearchTextChanged
 * is called only from the voice path in this class. Listeners are called in list order, and all
 * setup in init is skipped in the layout editor's edit mode.
 */
package tv.obteza.phone.old.ui.view

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.base.BaseBindingView
import app.ui.binding.SearchBarBinding
import app.ui.search.SearchListener
import app.ui.search.SearchSpeechClickListener
import info.zalvirex.btv.R

class SearchView(context: Context, attrs: AttributeSet?) : BaseBindingView(SearchBarBinding::class.java, context, attrs, 0) {
    private val binding: SearchBarBinding
        get() = getViewBinding()
    /**
     * Extension getters give the generated binding fields readable names, visible only inside this
     * class.
     */
    private val SearchBarBinding.searchField get() = etSearch
    private val SearchBarBinding.clearButton get() = ibClear
    /**
     * Public and mutable so owners can register directly; null entries are allowed and skipped on
     * every dispatch.
     */
    val listeners: ArrayList<SearchListener?> = ArrayList()

    init {

        if (!isInEditMode) {
            // trim with it <= ' ' strips spaces and control characters from both ends, so a field
            // holding only whitespace counts as empty and starts with the clear button hidden.
            if (binding.searchField.text.toString().trim { it <= ' ' }
                    .isEmpty()) {
                binding.clearButton.visibility = GONE
            }
        }

        if (!isInEditMode) {
            binding.clearButton.apply {
                // Empties the field and hides the button; listeners are not told that the text was
                // cleared.
                setOnClickListener {
                    binding.searchField.setText("")
                    binding.clearButton.visibility = GONE
                }
            }

            // The mic button is looked up by id rather than through the binding, and !! makes a
            // layout without ibMic fail at construction.
            val micButton = findViewById<View>(R.id.ibMic)!!
            micButton.setOnClickListener(SearchSpeechClickListener(this, 1))
            if (!isInEditMode) {
                binding.searchField.apply {
                    setHint(R.string.search)
                    addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        }

                        // Recomputes visibility from the whole field after each edit, e.g. typing
                        // " a" shows the button and deleting back to " " hides it.
                        override fun afterTextChanged(editable: Editable?) {
                            binding.clearButton.visibility =
                                if (binding.searchField.text.toString().trim { it <= ' ' }
                                        .isEmpty()) {
                                    GONE
                                } else {
                                    VISIBLE
                                }
                        }
                    })
                    // Only the key-down of Enter submits, so one press is not handled again on
                    // key-up.
                    setOnKeyListener { _, i, keyEvent ->
                        if (keyEvent.action == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER) {
                            // E.g. "  news " is submitted as "news"; an empty result is still
                            // passed to each listener.
                            val search: String = binding.searchField.text.toString().trim { it <= ' ' }

                            var hasQuery = false
                            for (searchListener in listeners) {
                                if (searchListener == null) {
                                    continue
                                }
                                if (!TextUtils.isEmpty(search) && !hasQuery) {
                                    hasQuery = true
                                }

                                searchListener.onSearchSubmitted(search)
                            }

                            (this@SearchView.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                .hideSoftInputFromWindow(this@SearchView.windowToken, 0)
                        }
                        // Returning false leaves every key, Enter included, to the field's default
                        // handling.
                        false
                    }
                }
            }
        }

        if (!isInEditMode) {
            Log.d(TAG, "SearchView $this")
        }
    }

    /**
     * Focus is requested at once, while showing the keyboard is posted to the field's queue so it
     * runs after the focus change; if the service is not an InputMethodManager nothing is shown.
     */
    fun requestSearchFocus() {
        binding.searchField.requestFocus()
        binding.searchField.post {
            val systemService: Any? =
                binding.searchField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)

            if (systemService is InputMethodManager) {
                systemService.showSoftInput(binding.searchField, 0)
            }
        }
    }

    override fun onAttachedToWindow() {
        if (!isInEditMode) {
            Log.d(TAG, "onAttachedToWindow $this")
        }

        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        Log.d(TAG, "onDetachedFromWindow $this")
        super.onDetachedFromWindow()
    }

    fun setHint(searchHint: String) {
        binding.searchField.setHint(searchHint)
    }

    /**
     * Replaces the text without calling listeners, though the watcher still updates the clear
     * button.
     */
    fun setSearchString(searchString: String) {
        binding.searchField.setText(searchString)
    }

    fun setText(text: String) {
        binding.searchField.setText(text)
    }

    fun setHint(searchHintRes: Int) {
        binding.searchField.setHint(searchHintRes)
    }

    /**
     * E.g. " cats " stays as " cats " in the field with the cursor at index 6, and each listener
     * gets "cats" first as changed text, then as a submitted search.
     */
    fun onVoiceRecognized(search: String) {
        Log.d(TAG, "onFinishVoiceRecognize $search")
        val trimmedSearch: String = search.trim { it <= ' ' }

        // The field shows the recognized text as is, listeners get it trimmed
        binding.searchField.setText(search)
        binding.searchField.setSelection(search.length)

        for (searchListener in listeners) {
            if (searchListener == null) {
                continue
            }
            searchListener.onSearchTextChanged(trimmedSearch)
            searchListener.onSearchSubmitted(trimmedSearch)
        }
    }

    companion object {
        private const val TAG = "SearchView"
    }
}
