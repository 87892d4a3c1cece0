/*
 * Stand-in for the Yandex Pay Plus points label (Yandex Pay SDK views, not served here): a text
 * view that the app only shows or hides.
 */
package com.yandex.pay.core.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class YandexPlusPointsView extends TextView {

    public YandexPlusPointsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
