/*
 * Draws a vertical slider: a two-part bar and, when interactive, a round thumb. It also turns
 * vertical touch drags into an integer progress value. Range, sizes and colors come from styled
 * attributes, read once in the constructor, which also builds the three paints. onDraw recomputes
 * the content area from size and padding, and touch mapping uses those same figures, so touch
 * results rely on a draw having happened first. Down, move and up each update progress, redraw,
 * and report to an optional listener.
 */
package info.zalvirex.btv2.presentation.common.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import core.app.res.Styleable;

import j.z.d.j_2;

public final class VerticalProgress extends View {

    /**
     * Fired only from touch handling: start on down, change on each move, stop on up or cancel.
     * setProgress notifies none of them.
     */
    public interface ProgressListener {
        void onProgressChanged(int progress);
        void onTrackingStarted();
        void onTrackingStopped(int progress);
    }

    private Paint progressPaint;
    private Paint backgroundPaint;
    private Paint thumbPaint;
    /**
     * Besides the drawn size, this is the inset that keeps the bar boundary away from the content
     * edges.
     */
    private float thumbRadius;
    private float thumbRadiusPressed;
    private float barWidth;
    private ProgressListener listener;

    private int progress;
    private int min;
    private int max;
    private int progressColor = 0xFFFFFF00;
    private int backgroundColor = 0xFF888888;
    private int thumbColor = 0xFF0000FF;
    /**
     * When false, no thumb is drawn, touches are ignored, and the boundary spans the full content
     * height with no inset.
     */
    private boolean interactive = true;

    /**
     * Refreshed at the start of each onDraw and zero until the first draw.
     */
    private int contentWidth;
    private int contentHeight;

    public VerticalProgress(Context context, AttributeSet attrs) {
        super(context, attrs);

        j_2.c(context, "context");
        j_2.c(attrs, "attrs");
        readAttributes(attrs, 0);
    }

    private void handleTouchDown(MotionEvent event) {
        setPressed(true);
        // Down sets progress from where the finger lands but reports only that tracking started,
        // not a change.
        progress = positionToProgress(event.getY());
        if (listener != null) {
            listener.onTrackingStarted();
        }
        invalidate();
    }

    private void handleTouchMove(MotionEvent event) {
        progress = positionToProgress(event.getY());
        // Only a move asks the parent not to intercept, so a scrolling container can't take over a
        // vertical drag once it begins.
        disallowParentIntercept();
        if (listener != null) {
            listener.onProgressChanged(progress);
        }
        invalidate();
    }

    private void handleTouchUp(MotionEvent event) {
        setPressed(false);
        // Up and cancel both take the final value from the event's Y and pass it to the stop
        // callback.
        progress = positionToProgress(event.getY());
        if (listener != null) {
            listener.onTrackingStopped(progress);
        }
        invalidate();
    }

    private void disallowParentIntercept() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    private void drawBars(Canvas canvas) {
        float position = progressToPosition(progress);
        // Integer division, so an odd width of 25 centers the bar at paddingLeft + 12.
        float x = getPaddingLeft() + contentWidth / 2;
        float halfBar = barWidth / 2;
        float start = x - halfBar;
        float stop = start + barWidth;

        // The filled part runs from the boundary down to the bottom edge, so a larger progress
        // raises the boundary and fills more.
        if (progressPaint != null) {
            canvas.drawRect(start, position, stop, getPaddingTop() + contentHeight, progressPaint);
        }
        if (backgroundPaint != null) {
            canvas.drawRect(start, getPaddingTop(), stop, position, backgroundPaint);
        }
    }

    private void drawThumb(Canvas canvas) {
        float position = progressToPosition(progress);
        float x = getPaddingLeft() + contentWidth / 2;
        if (thumbPaint != null) {
            canvas.drawCircle(x, position, isPressed() ? thumbRadiusPressed : thumbRadius, thumbPaint);
        }
    }

    // Maps a touch Y coordinate to a progress value clamped to [min, max].
    private int positionToProgress(float position) {
        // With contentHeight 200, thumbRadius 10, paddingTop 0, min 0 and max 100, height is 190.
        // A touch at Y 105 gives pos 100, and 100 - 100/190*100 rounds to 47. The top edge maps to
        // max and the bottom edge to min.
        float height = contentHeight - thumbRadius;
        float pos = Math.min(height, Math.max((position - thumbRadius / 2 - getPaddingTop()), 0));
        int range = max - min;
        return Math.min(max, Math.max(min, Math.round(range - range / height * pos)));
    }

    // Maps a progress value to the Y coordinate of the bar's boundary.
    private float progressToPosition(int value) {
        float threshold = interactive ? (isPressed() ? thumbRadiusPressed : thumbRadius) : 0;
        // The floor of 1 keeps the division defined when max equals min.
        float range = Math.max(1, max - min);
        // With paddingTop 0, contentHeight 200, inset 10, min 0, max 100 and value 47, this gives
        // 10 + 180/100*53 = 105.4.
        return getPaddingTop() + threshold + (contentHeight - 2 * threshold) / range * (max - min - value);
    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.VerticalProgress, defStyle, 0);

        min = a.getInteger(3, 0);
        max = a.getInteger(2, 0);
        progress = a.getInteger(4, 0);
        barWidth = a.getDimension(6, 4);
        thumbRadius = a.getDimension(9, 10);
        // This is read after thumbRadius, so an unset pressed radius falls back to the value just
        // read.
        thumbRadiusPressed = a.getDimension(7, thumbRadius);
        progressColor = a.getColor(0, progressColor);
        backgroundColor = a.getColor(5, backgroundColor);
        thumbColor = a.getColor(8, thumbColor);
        interactive = a.getBoolean(1, interactive);

        // Recycled only after every value has been copied into fields; the paints below use those
        // fields.
        a.recycle();

        progressPaint = new Paint();
        if (progressPaint != null) {
            progressPaint.setAntiAlias(true);
        }
        if (progressPaint != null) {
            progressPaint.setColor(progressColor);
        }
        if (progressPaint != null) {
            progressPaint.setStyle(Paint.Style.FILL);
        }

        backgroundPaint = new Paint();
        if (backgroundPaint != null) {
            backgroundPaint.setAntiAlias(true);
        }
        if (backgroundPaint != null) {
            backgroundPaint.setColor(backgroundColor);
        }
        if (backgroundPaint != null) {
            backgroundPaint.setStyle(Paint.Style.FILL);
        }

        thumbPaint = new Paint();
        if (thumbPaint != null) {
            thumbPaint.setAntiAlias(true);
        }
        if (thumbPaint != null) {
            thumbPaint.setColor(thumbColor);
        }
        if (thumbPaint != null) {
            thumbPaint.setStyle(Paint.Style.FILL);
        }
    }

    public final int getMax() {
        return this.max;
    }

    public final int getMin() {
        return this.min;
    }

    public final int getProgress() {
        return this.progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        j_2.c(canvas, "canvas");
        super.onDraw(canvas);
        // Recomputed on each draw so size or padding changes apply before drawing.
        contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        drawBars(canvas);
        if (interactive) {
            drawThumb(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        j_2.c(event, "event");
        // Action codes follow MotionEvent: 0 down, 1 up, 3 cancel, 2 move.
        if (isEnabled() && interactive) {
            int action = event.getAction();
            switch (action) {
                case 0:
                    handleTouchDown(event);
                    break;
                case 1:
                case 3:
                    handleTouchUp(event);
                    break;
                case 2:
                    handleTouchMove(event);
                    break;
                default:
                    break;
            }
        }

        // Returns true even when disabled or not interactive, so the view keeps consuming the
        // gesture.
        return true;
    }

    /**
     * Neither min, max nor progress is clamped in these setters; only touch input is kept within
     * the range.
     */
    public final void setMax(int value) {
        this.max = value;
        invalidate();
    }
    public final void setMin(int value) {

        this.min = value;
        invalidate();
    }

    public final void setOnProgressListener(ProgressListener listener) {

        j_2.c(listener, "listener");
        this.listener = listener;
    }

    public final void setProgress(int value) {
        this.progress = value;
        invalidate();
    }
}
