/*
 * Stand-in for the common part of the Yandex Pay card inputs (Yandex Pay SDK views, not served
 * here): a FrameLayout around one EditText, with the callbacks the card-binding screen sets.
 * Each text change runs the content formatter (when set) over the whole text, then onValueChanged,
 * then clears the shown error. Losing focus runs onFinishEditing, gaining it onFocusGained, and the
 * keyboard's Next/Done action runs onKeyboardAction. showError shows the error on the field and
 * runs onError.
 */
package com.yandex.pay.core.ui.views;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class TextInputView extends FrameLayout {

    public static final class Binding implements ViewBinding {
        private final View root;
        public final EditText editText;

        Binding(View root, EditText editText) {
            this.root = root;
            this.editText = editText;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

    public final Binding viewBinding;

    protected Function1<? super String, String> contentFormatter;
    protected Function0<Unit> onFocusGained;
    private Function0<Unit> onValueChanged;
    private Function0<Unit> onFinishEditing;
    private Function0<Unit> onError;
    private Function0<Unit> onKeyboardAction = () -> Unit.INSTANCE;
    private boolean disabled;
    private boolean formatting;

    protected TextInputView(Context context, AttributeSet attrs, int inputType) {
        super(context, attrs);
        EditText editText = new EditText(context);
        editText.setInputType(inputType);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        viewBinding = new Binding(this, editText);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (formatting) {
                    return;
                }
                if (contentFormatter != null) {
                    String text = editable.toString();
                    String formatted = contentFormatter.invoke(text);
                    if (formatted != null && !formatted.equals(text)) {
                        formatting = true;
                        try {
                            editable.replace(0, editable.length(), formatted);
                        } finally {
                            formatting = false;
                        }
                    }
                }
                if (onValueChanged != null) {
                    onValueChanged.invoke();
                }
                hideError();
            }
        });
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            Function0<Unit> callback = hasFocus ? onFocusGained : onFinishEditing;
            if (callback != null) {
                callback.invoke();
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE) {
                onKeyboardAction.invoke();
                return true;
            }
            return false;
        });
    }

    public Function0<Unit> getOnValueChanged() {
        return onValueChanged;
    }

    public void setOnValueChanged(Function0<Unit> onValueChanged) {
        this.onValueChanged = onValueChanged;
    }

    public Function0<Unit> getOnFinishEditing() {
        return onFinishEditing;
    }

    public void setOnFinishEditing(Function0<Unit> onFinishEditing) {
        this.onFinishEditing = onFinishEditing;
    }

    public void setOnError(Function0<Unit> onError) {
        this.onError = onError;
    }

    public Function0<Unit> getOnKeyboardAction() {
        return onKeyboardAction;
    }

    /** Null sets an action that does nothing. */
    public void setOnKeyboardAction(Function0<Unit> onKeyboardAction) {
        this.onKeyboardAction = onKeyboardAction != null ? onKeyboardAction : () -> Unit.INSTANCE;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
        viewBinding.editText.setEnabled(!disabled);
    }

    public boolean getHasFocus() {
        return viewBinding.editText.hasFocus();
    }

    public void showError(Object error) {
        viewBinding.editText.setError(String.valueOf(error));
        if (onError != null) {
            onError.invoke();
        }
    }

    public void hideError() {
        viewBinding.editText.setError(null);
    }
}
