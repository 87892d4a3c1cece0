/*
 * Stand-in for the Yandex Pay checkout button (Yandex Pay SDK views, not served here). The caller
 * sets the state, the disabled flag, the value (the amount) and the click action, then calls
 * updateViews to show them: the value in NORMAL, a progress bar while loading or checking out, and
 * nothing otherwise. A tap runs the click action unless the button is disabled.
 */
package com.yandex.pay.core.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class CheckoutButton extends FrameLayout {

    public enum ButtonState {
        NORMAL,
        LOADING,
        CHECKING_OUT,
        CHECKED_OUT,
        ERROR
    }

    private final TextView title;
    private final ProgressBar progressBar;
    private ButtonState state = ButtonState.NORMAL;
    private boolean disabled;
    private String value = "";
    private Function0<Unit> onClick = () -> Unit.INSTANCE;

    public CheckoutButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> {
            if (!disabled) {
                onClick();
            }
        });
    }

    public void setState(ButtonState state) {
        this.state = state;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setOnClick(Function0<Unit> onClick) {
        this.onClick = onClick;
    }

    public void onClick() {
        onClick.invoke();
    }

    public void updateViews() {
        boolean inProgress = state == ButtonState.LOADING || state == ButtonState.CHECKING_OUT;
        title.setText(state == ButtonState.NORMAL ? value : "");
        progressBar.setVisibility(inProgress ? View.VISIBLE : View.GONE);
        setEnabled(!disabled);
    }
}
