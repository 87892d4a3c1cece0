/*
 * Stand-in for the Yandex Pay card CVN input (Yandex Pay SDK views, not served here): a hidden
 * digits field.
 */
package com.yandex.pay.core.ui.views;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

public class CvnInput extends TextInputView {

    public CvnInput(Context context, AttributeSet attrs) {
        super(context, attrs, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }
}
