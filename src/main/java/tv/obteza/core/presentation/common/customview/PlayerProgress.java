/*
 * Draws a horizontal seek bar with a track, a buffered segment, a played segment and an optional
 * round thumb, all placed by mapping values in [min, max] across the padded track width. Touch
 * drags and D-pad left/right keys move progress and report start, change and stop to an
 * OnProgressListener. Center or Enter ends a key seek, and losing focus mid-seek reports
 * onFocusLost instead. onDraw stores trackWidth and trackHeight, which xToProgress and progressToX
 * read, so touch mapping uses the size from the latest draw.
 */
package tv.obteza.core.presentation.common.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import info.zalvirex.btv.R;

public final class PlayerProgress extends View {
    /**
     * min and max start at 0 unless attributes set them; progress, bufferProgress and drawn
     * positions are all measured on this scale.
     */
    private int min;
    private int max;
    private int progress;
    private int bufferProgress;
    private boolean rounded;
    private int bufferColor;
    /**
     * The size defaults are raw pixels; readAttributes may override them.
     */
    private float trackThickness = 4.0F;
    private float thumbSize = 10.0F;
    private float pressedThumbSize = 10.0F;
    private boolean showThumb = true;
    private int progressColor = -256;
    private int trackColor = -7829368;
    private int thumbColor = -16776961;
    private final Paint progressPaint = new Paint();
    private final Paint trackPaint = new Paint();
    private final Paint thumbPaint = new Paint();
    private final Paint bufferPaint = new Paint();
    /**
     * Optional; every callback site checks it for null.
     */
    private PlayerProgress.OnProgressListener listener;
    /**
     * True during a key-driven seek: the first left or right press sets it, and center/Enter or
     * focus loss clears it. Touch handling does not use it.
     */
    private boolean tracking;
    /**
     * Padded content size, recomputed in each onDraw and used by the coordinate conversions.
     */
    private int trackWidth;
    private int trackHeight;

    public final int getProgress() {
        return this.progress;
    }

    /**
     * Values are stored as given; the seek and touch paths clamp before calling it.
     */
    public final void setProgress(int progress) {
        this.progress = progress;
        this.invalidate();
    }

    public final int getBufferProgress() {
        return this.bufferProgress;
    }

    public final void setBufferProgress(int bufferProgress) {
        this.bufferProgress = bufferProgress;
        this.invalidate();
    }

    public final int getMin() {
        return this.min;
    }

    public final void setMin(int min) {
        this.min = min;
        this.invalidate();
    }

    public final int getMax() {
        return this.max;
    }

    public final void setMax(int max) {
        this.max = max;
        this.invalidate();
    }

    public final void setOnPlayerProgressListener(PlayerProgress.OnProgressListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Track size is refreshed before drawing, so both draw helpers and later touch mapping use
        // the current layout.
        this.trackWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        this.trackHeight = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
        this.drawTrack(canvas);
        if (this.showThumb) {
            this.drawThumb(canvas);
        }

    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // Pressed state mirrors focus, so a focused bar draws the pressedThumbSize thumb.
        this.setPressed(gainFocus);
        // Losing focus during a key seek ends it with onFocusLost and no onStopTracking call.
        if (!gainFocus && this.tracking) {
            this.tracking = false;
            PlayerProgress.OnProgressListener listener = this.listener;
            if (listener != null) {
                listener.onFocusLost();
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            // Key codes 21 and 22 are D-pad left and right; each press or repeat seeks and
            // consumes the event. A null event counts as repeat count 0.
            case 21:
                result = this.seekBackward(event != null ? event.getRepeatCount() : 0);
                break;
            case 22:
                result = this.seekForward(event != null ? event.getRepeatCount() : 0);
                break;
            default:
                result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result;
        // D-pad center (23) and Enter (66) end a key seek; when no seek is active they return
        // false without calling super.
        if (keyCode != 23 && keyCode != 66) {
            result = super.onKeyUp(keyCode, event);
        } else {
            result = this.stopKeyTracking();
        }

        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch is ignored when the view is disabled or the thumb is hidden, but the event is
        // still consumed by returning true. Actions 0, 1, 2 and 3 are down, up, move and cancel,
        // and cancel is handled like up.
        if (this.isEnabled() && this.showThumb) {
            switch (event.getAction()) {
                case 0:
                    this.onTouchDown(event);
                    break;
                case 1:
                case 3:
                    this.onTouchUp(event);
                    break;
                case 2:
                    this.onTouchMove(event);
            }
        }

        return true;
    }

    private final void readAttributes(AttributeSet attrs, int defStyleAttr) {
        // Each read falls back to the field's current value, so an unset attribute keeps the field
        // initializer.
        TypedArray attributes = this.getContext().obtainStyledAttributes(attrs, R.styleable.PlayerProgress, defStyleAttr, 0);
        // The scale values go through setters, which also invalidate: min and max first, then the
        // values placed on that range.
        this.setMin(attributes.getInteger(5, this.min));
        this.setMax(attributes.getInteger(4, this.max));
        this.setProgress(attributes.getInteger(6, this.progress));
        this.setBufferProgress(attributes.getInteger(1, this.bufferProgress));
        this.trackThickness = attributes.getDimension(8, this.trackThickness);
        this.thumbSize = attributes.getDimension(12, this.thumbSize);
        this.pressedThumbSize = attributes.getDimension(10, this.pressedThumbSize);
        this.progressColor = attributes.getColor(2, this.progressColor);
        this.trackColor = attributes.getColor(7, this.trackColor);
        this.thumbColor = attributes.getColor(11, this.thumbColor);
        this.bufferColor = attributes.getColor(0, this.bufferColor);
        this.showThumb = attributes.getBoolean(3, this.showThumb);
        this.rounded = attributes.getBoolean(9, this.rounded);
        attributes.recycle();
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setColor(this.progressColor);
        this.progressPaint.setStyle(Paint.Style.FILL);
        this.trackPaint.setAntiAlias(true);
        this.trackPaint.setColor(this.trackColor);
        // setAlpha replaces the color's own alpha, so a visible track draws at 95 of 255 while a
        // fully transparent color stays hidden; the buffer uses 80 the same way.
        if (Color.alpha(this.trackColor) != 0) {
            this.trackPaint.setAlpha(95);
        }

        this.trackPaint.setStyle(Paint.Style.FILL);
        this.bufferPaint.setAntiAlias(true);
        this.bufferPaint.setColor(this.bufferColor);
        if (Color.alpha(this.bufferColor) != 0) {
            this.bufferPaint.setAlpha(80);
        }

        this.bufferPaint.setStyle(Paint.Style.FILL);
        this.thumbPaint.setAntiAlias(true);
        this.thumbPaint.setColor(this.thumbColor);
        this.thumbPaint.setStyle(Paint.Style.FILL);
    }

    private final boolean stopKeyTracking() {
        boolean handled;
        if (this.tracking) {
            this.tracking = false;
            PlayerProgress.OnProgressListener listener = this.listener;
            if (listener != null) {
                // Reports the final value once, when the key seek ends.
                listener.onStopTracking(this.progress);
            }

            handled = true;
        } else {
            handled = false;
        }

        return handled;
    }

    private final boolean seekBackward(int repeatCount) {
        // The first key press of a seek opens it with onStartTracking; later presses only move
        // progress.
        if (!this.tracking) {
            this.tracking = true;
            PlayerProgress.OnProgressListener listener = this.listener;
            if (listener != null) {
                listener.onStartTracking();
            }
        }

        // The step grows with the key repeat count, capped at 600000.
        int step = Math.min(Math.max(repeatCount, 1) * 5000, 600000);
        // Example: a repeat count of 0 or 1 moves 5000, 4 moves 20000, and 120 or more moves
        // 600000. Backward seeks stop at 0.
        this.setProgress(Math.max(this.progress - step, 0));
        PlayerProgress.OnProgressListener listener = this.listener;
        if (listener != null) {
            listener.onProgressChanged(this.progress);
        }

        this.invalidate();
        return true;
    }

    private final boolean seekForward(int repeatCount) {
        if (!this.tracking) {
            this.tracking = true;
            PlayerProgress.OnProgressListener listener = this.listener;
            if (listener != null) {
                listener.onStartTracking();
            }
        }

        // The step grows with the key repeat count, capped at 600000.
        int step = Math.min(Math.max(repeatCount, 1) * 5000, 600000);
        // Forward seeks stop at max.
        this.setProgress(Math.min(this.progress + step, this.max));
        PlayerProgress.OnProgressListener listener = this.listener;
        if (listener != null) {
            listener.onProgressChanged(this.progress);
        }

        this.invalidate();
        return true;
    }

    private final void onTouchDown(MotionEvent event) {
        this.setPressed(true);
        // The thumb jumps to the touch point on down, before onStartTracking is reported.
        this.setProgress(this.xToProgress(event.getX()));
        PlayerProgress.OnProgressListener listener = this.listener;
        if (listener != null) {
            listener.onStartTracking();
        }

        this.invalidate();
    }

    private final void onTouchMove(MotionEvent event) {
        this.setProgress(this.xToProgress(event.getX()));
        // Once dragging starts, the parent is asked not to intercept the rest of the gesture.
        this.disallowParentIntercept();
        PlayerProgress.OnProgressListener listener = this.listener;
        if (listener != null) {
            listener.onProgressChanged(this.progress);
        }

        this.invalidate();
    }

    private final void onTouchUp(MotionEvent event) {
        this.setPressed(false);
        // The final touch position is applied before onStopTracking reports it; cancel takes this
        // path too.
        this.setProgress(this.xToProgress(event.getX()));
        PlayerProgress.OnProgressListener listener = this.listener;
        if (listener != null) {
            listener.onStopTracking(this.progress);
        }

        this.invalidate();
    }

    private final void disallowParentIntercept() {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }

    }

    private final void drawTrack(Canvas canvas) {
        // Example: trackWidth 110, min 0, max 1000 and progress 500 place progressX at paddingLeft
        // + 55.
        float progressX = this.progressToX(this.progress);
        // Integer division: an odd trackHeight puts the center half a pixel high.
        float centerY = (float) (this.getPaddingTop() + this.trackHeight / 2);
        float thickness = this.trackThickness;
        float top = centerY - thickness / 2.0F;
        float bottom = top + thickness;
        float bufferX = this.progressToX(this.bufferProgress);
        // Draw order is full track, then buffer, then progress, each starting at the left edge, so
        // each later segment paints over the earlier one.
        this.drawSegment(canvas, (float) this.getPaddingLeft(), top, (float) this.getPaddingLeft() + this.trackWidth, bottom, this.trackPaint);
        this.drawSegment(canvas, (float) this.getPaddingLeft(), top, bufferX, bottom, this.bufferPaint);
        this.drawSegment(canvas, (float) this.getPaddingLeft(), top, progressX, bottom, this.progressPaint);
    }

    private final void drawSegment(Canvas canvas, float left, float top, float right, float bottom, Paint paint) {
        if (this.rounded) {
            // Half the thickness as radius gives fully rounded ends.
            float radius = this.trackThickness / (float) 2;
            canvas.drawRoundRect(left, top, right, bottom, radius, radius, paint);
        } else {
            canvas.drawRect(left, top, right, bottom, paint);
        }

    }

    private final void drawThumb(Canvas canvas) {
        float size;
        if (this.isPressed()) {
            size = this.pressedThumbSize;
        } else {
            size = this.thumbSize;
        }

        float radius = size / (float) 2;
        // The thumb center follows progress but is clamped so the whole circle stays inside the
        // padding. Example: width 100, no padding and radius 5 keep the center between 5 and 95.
        canvas.drawCircle(Math.max(radius + (float) this.getPaddingLeft(), Math.min((float) this.getWidth() - radius - (float) this.getPaddingRight(), this.progressToX(this.progress))), (float) this.getPaddingTop() + (float) this.trackHeight / 2.0F, radius, this.thumbPaint);
    }

    private final int xToProgress(float x) {
        // The thumb width is removed from the usable span and half of it from the touch x, so the
        // thumb center tracks the finger.
        float available = (float) this.trackWidth - this.thumbSize;
        float offset = Math.min(available, Math.max(x - this.thumbSize / (float) 2 - (float) this.getPaddingLeft(), 0.0F));
        // Example: trackWidth 110, thumbSize 10, no padding, min 0, max 1000: x 55 gives offset 50
        // and progress rint(1000/100*50) = 500, then clamped into [min, max].
        return Math.min(this.max, Math.max(this.min, this.min + (int) Math.rint((float) (this.max - this.min) / available * offset)));
    }

    private final float progressToX(int value) {
        float width = (float) this.trackWidth;
        // The divisor is at least 1, so when min equals max values are spread at trackWidth per
        // unit instead of dividing by zero.
        return (float) this.getPaddingLeft() + width / Math.max(1, this.max - this.min) * (float) (value - this.min);
    }

    public PlayerProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read with default style attribute 0.
        this.readAttributes(attrs, 0);
    }

    /**
     * onStartTracking opens a touch drag or key seek, onProgressChanged reports each move,
     * onStopTracking gives the final value, and onFocusLost takes the place of the stop call when
     * focus leaves mid key seek.
     */
    public interface OnProgressListener {
        void onFocusLost();

        void onProgressChanged(int progress);

        void onStartTracking();

        void onStopTracking(int progress);
    }
}
