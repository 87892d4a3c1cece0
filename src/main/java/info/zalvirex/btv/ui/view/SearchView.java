/*
 * A search bar made of a text field, a clear button and a mic button. Text edits and Enter presses
 * are trimmed and forwarded to the registered SearchListener objects. The mic button delegates to
 * the hosting Context when it implements SearchListener. handleVoiceResult feeds recognized speech
 * back in as both a text change and a submission. In layout-editor mode setupViews returns early,
 * leaving searchField and clearButton null.
 */
package info.zalvirex.btv.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import lib.base.ui.view.layout.LayoutResId;
import lib.base.ui.view.layout.widget.BaseLayoutView;

import info.zalvirex.btv.R;
import info.zalvirex.btv.framework.KeyboardUtils;
import info.zalvirex.btv.framework.Logger;
import info.zalvirex.btv.framework.SimpleTextWatcher;
import info.zalvirex.btv.framework.search.SearchListener;

import java.util.ArrayList;

@LayoutResId(R.layout.search_view)
public class SearchView extends BaseLayoutView {

    private static final String tag = SearchView.class.getSimpleName();

    private EditText searchField;
    private ImageButton clearButton;
    /**
     * Listeners are notified in registration order. addSearchListener rejects an equal listener
     * that is already present, and null entries are skipped on every notification.
     */
    private ArrayList<SearchListener> listeners = new ArrayList<>();

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
        if (!isInEditMode()) Logger.log(tag, "SearchView " + this);
    }

    private void setupViews() {
        if (isInEditMode()) return;

        searchField = findViewById(R.id.etSearch);
        clearButton = findViewById(R.id.ibClear);
        String searchString = searchField.getText().toString().trim();

        // The initial text comes from the layout and is judged after trimming, so "   " counts as
        // empty and the clear button starts hidden.
        if (TextUtils.isEmpty(searchString)) clearButton.setVisibility(View.GONE);

        clearButton.setOnClickListener(v -> {
            // Setting the text fires the TextWatcher below, so listeners also receive an empty
            // search string on clear.
            searchField.setText("");
            clearButton.setVisibility(View.GONE);

        });

        findViewById(R.id.ibMic).setOnClickListener(v -> {
            if (!(getContext() instanceof SearchListener)) return;
            ((SearchListener) getContext()).startVoiceSearch();
        });

        searchField.setHint(R.string.search);
        searchField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field is read and trimmed rather than using s, so listeners never see
                // leading or trailing spaces. For example, " cats " is reported as "cats".
                String searchString = searchField.getText().toString().trim();
                clearButton.setVisibility(TextUtils.isEmpty(searchString) ? GONE : VISIBLE);
                for (SearchListener listener : listeners) {
                    if (listener == null) continue;
                    listener.onSearchTextChanged(searchString);
                }
            }
        });

        searchField.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Only the key-down of Enter submits, so a single press submits once. Listeners
                // get the trimmed query even when it is empty.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    String query = searchField.getText().toString().trim();
                    boolean hint = false;
                    for (SearchListener listener : listeners) {
                        if (listener == null) continue;
                        if (!TextUtils.isEmpty(query) && !hint) hint = true;
                        listener.onSearchSubmit(query);
                    }
                    KeyboardUtils.hideKeyboard(getContext(), v);
                }
            }
            // Returning false lets the EditText still process the key normally after the listeners
            // run.
            return false;
        });

    }

    public void focusAndShowKeyboard() {
        searchField.requestFocus();
        // Posting defers the keyboard request until after the focus change has been handled on the
        // UI thread.
        searchField.post(() -> KeyboardUtils.showKeyboard(getContext(), searchField));
    }

    @Override
    protected void onAttachedToWindow() {
        if (!isInEditMode()) Logger.log(tag, "onAttachedToWindow " + this);
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        Logger.log(tag, "onDetachedFromWindow " + this);
        super.onDetachedFromWindow();
    }

    public void setHint(int resId) {
        searchField.setHint(resId);
    }

    public void setHint(String searchString) {
        searchField.setHint(searchString);
    }

    /**
     * Both setters replace the text and fire the TextWatcher, so listeners are notified exactly as
     * if the user had typed.
     */
    public void setSearchString(String searchString) {
        searchField.setText(searchString);
    }

    public void setText(String text) {
        searchField.setText(text);
    }

    public void addSearchListener(SearchListener searchListener) {
        if (listeners.contains(searchListener)) return;
        listeners.add(searchListener);
    }

    /**
     * text must be non-null. setText already notifies every listener through the TextWatcher, so
     * each listener then gets onSearchTextChanged a second time, followed by onSearchSubmit. The
     * cursor goes to the end of the untrimmed text.
     */
    public void handleVoiceResult(String text) {
        Logger.log(tag, "onFinishVoiceRecognize " + text);
        String searchString = text.trim();
        searchField.setText(text);
        searchField.setSelection(text.length());
        for (SearchListener listener : listeners) {
            if (listener == null) continue;
            listener.onSearchTextChanged(searchString);
            listener.onSearchSubmit(searchString);
        }
    }

}
