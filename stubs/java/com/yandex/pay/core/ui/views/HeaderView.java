/*
 * Stand-in for the Yandex Pay screen header (Yandex Pay SDK views, not served here): a back button
 * on the left, which runs onBackButtonClick when set, and an avatar on the right, which runs the
 * avatar click action when set.
 */
package com.yandex.pay.core.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class HeaderView extends FrameLayout {
    private final ImageButton backButton;
    private final ImageView avatar;
    private Function0<Unit> onBackButtonClick;
    private Function0<Unit> onAvatarClick;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        backButton = new ImageButton(context);
        backButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        backButton.setOnClickListener(v -> {
            if (onBackButtonClick != null) {
                onBackButtonClick.invoke();
            }
        });
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        avatar = new ImageView(context);
        avatar.setOnClickListener(v -> {
            if (onAvatarClick != null) {
                onAvatarClick.invoke();
            }
        });
        addView(avatar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public Function0<Unit> getOnBackButtonClick() {
        return onBackButtonClick;
    }

    public void setOnBackButtonClick(Function0<Unit> onBackButtonClick) {
        this.onBackButtonClick = onBackButtonClick;
    }

    public void setOnAvatarClickListener(Function0<Unit> onAvatarClick) {
        this.onAvatarClick = onAvatarClick;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        backButton.setEnabled(enabled);
        avatar.setEnabled(enabled);
    }
}
