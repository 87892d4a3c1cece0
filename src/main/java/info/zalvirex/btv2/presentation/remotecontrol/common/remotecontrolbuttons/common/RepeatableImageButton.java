/*
 * An image button that calls the press callback once on touch down and keeps a repeating
 * subscription alive until the finger lifts or the gesture is cancelled, at which point it calls
 * the release callback. The subscription handle is the state shared between methods: onTouchEvent
 * creates it on ACTION_DOWN and disposes and clears it on up or cancel, and onDetachedFromWindow
 * disposes it when the view leaves the window mid-press.
 */
package info.zalvirex.btv2.presentation.remotecontrol.common.remotecontrolbuttons.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageButton;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.concurrent.TimeUnit;

/**
 * Кнопка, которая повторяет вызов onPress, пока её удерживают.
 */
public final class RepeatableImageButton extends AppCompatImageButton {
    private Function0<Unit> onPressCallback;
    private Function0<Unit> onReleaseCallback;
    /**
     * Null or disposed whenever no press is held; the disabled check in onTouchEvent reads it so
     * that a press already in progress can still end normally after the button is disabled.
     */
    private Disposable repeatDisposable;

    public RepeatableImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RepeatableImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Either callback may stay null; every invocation site checks for null, so clearing one
     * silences only that phase.
     */
    public final void setOnPressCallback(Function0<Unit> onPressFunction) {
        onPressCallback = onPressFunction;
    }

    public final void setOnReleaseCallback(Function0<Unit> onReleaseFunction) {
        onReleaseCallback = onReleaseFunction;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (repeatDisposable != null) {
            repeatDisposable.dispose();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A disabled button that is not being held consumes every event without changing its
        // pressed state or calling either callback.
        if (!isEnabled() && (repeatDisposable == null || repeatDisposable.isDisposed())) {
            return true;
        }
        // The action is boxed so that a null event becomes a null action and falls through to the
        // superclass.
        final Integer action = ev != null ? ev.getAction() : null;

        if (action == null || action != MotionEvent.ACTION_DOWN) {
            // Everything except DOWN, UP and CANCEL, for example ACTION_MOVE, is left to the
            // superclass.
            if (action == null || action != MotionEvent.ACTION_CANCEL && action != MotionEvent.ACTION_UP) {
                return super.onTouchEvent(ev);
            }
            setPressed(false);
            // The subscription is disposed before onRelease runs, so the release callback is not
            // followed by another repeat tick.
            if (repeatDisposable != null) {
                repeatDisposable.dispose();
            }
            repeatDisposable = null;
            if (onReleaseCallback != null) {
                onReleaseCallback.invoke();
            }
            return true;
        } else {
            // The first onPress call happens here at once; the later calls come from the
            // subscription's ticks.
            setPressed(true);
            if (onPressCallback != null) {
                onPressCallback.invoke();
            }
            // Пока кнопка нажата, onPress повторяется каждые 500 мс
            repeatDisposable = h.a.g_2.w(500, TimeUnit.MILLISECONDS)
                    .l()
                    .u(Schedulers.b())
                    .f(AndroidSchedulers.mainThread())
                    .p(new Consumer<Long>() {
                        @Override
                        public final void accept(Long t) {
                            // The field is read on each tick instead of being captured at press
                            // time, so a callback replaced or cleared during a hold takes effect
                            // from the next tick.
                            Function0<Unit> onPressCallback = RepeatableImageButton.this.onPressCallback;
                            if (onPressCallback != null) {
                                onPressCallback.invoke();
                            }
                        }
                    });
            // Returning true for ACTION_DOWN makes Android keep sending this view the rest of the
            // gesture, including the UP or CANCEL that stops the repeats.
            return true;
        }
    }
}
