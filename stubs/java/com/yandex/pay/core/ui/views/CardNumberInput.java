/*
 * Stand-in for the Yandex Pay card number input (Yandex Pay SDK views, not served here): a digits
 * field whose text goes through contentFormatter (e.g. grouping into fours) on every change.
 */
package com.yandex.pay.core.ui.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class CardNumberInput extends TextInputView {

    public CardNumberInput(Context context, AttributeSet attrs) {
        super(context, attrs, InputType.TYPE_CLASS_NUMBER);
    }

    public Function1<? super String, String> getContentFormatter() {
        return contentFormatter;
    }

    public void setContentFormatter(Function1<? super String, String> contentFormatter) {
        this.contentFormatter = contentFormatter;
    }

    public Function0<Unit> getOnFocusGained() {
        return onFocusGained;
    }

    public void setOnFocusGained(Function0<Unit> onFocusGained) {
        this.onFocusGained = onFocusGained;
    }
}
