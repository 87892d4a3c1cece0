/*
 * Stand-in for the Yandex Pay card expiration date input (Yandex Pay SDK views, not served here):
 * a digits field whose text goes through contentFormatter (e.g. "MM/YY") on every change.
 */
package com.yandex.pay.core.ui.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import kotlin.jvm.functions.Function1;

public class ExpirationDateInput extends TextInputView {

    public ExpirationDateInput(Context context, AttributeSet attrs) {
        super(context, attrs, InputType.TYPE_CLASS_NUMBER);
    }

    public Function1<? super String, String> getContentFormatter() {
        return contentFormatter;
    }

    public void setContentFormatter(Function1<? super String, String> contentFormatter) {
        this.contentFormatter = contentFormatter;
    }
}
