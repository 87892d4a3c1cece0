/*
 * Draws a filled strip in the theme's colorPrimaryVariant, with its right end cut on a diagonal.
 * The color is read once, through colorLazy, when the constructor sets it on the paint. onDraw
 * rebuilds the outline from the current width and height on every pass.
 */
package info.zalvirex.btv2.presentation.items.packageitems.packageitem;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import j.f_2;
import j.g_2;
import j.z.d.j_2;

public final class PackageLine extends View {
    private final f_2 colorLazy;
    private final Paint paint;
    private final Path path;

    public PackageLine(Context context, AttributeSet attrs) {
        // Mask 4 sets only bit 4, so the five-argument constructor keeps attrs and turns
        // defStyleAttr into 0.
        this(context, attrs, 0, 4, null);
    }

    public PackageLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        f_2 lazyColor;
        j_2.c(context, "context");
        lazyColor = g_2.a(new BackgroundColorProvider(context));
        this.colorLazy = lazyColor;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // Reading the color here forces colorLazy during construction, so the paint already holds
        // the theme color before the first draw.
        paint.setColor(getBackgroundColor());
        paint.setStyle(Paint.Style.FILL);
        this.paint = paint;
        this.path = new Path();
    }

    // Default-arguments constructor: mask bit 2 drops attrs, bit 4 resets defStyleAttr to 0
    public PackageLine(Context context, AttributeSet attrs, int defStyleAttr, int mask, j.z.d.g_2 marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final int getBackgroundColor() {
        return ((Number) this.colorLazy.getValue()).intValue();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        j_2.c(canvas, "canvas");
        super.onDraw(canvas);
        // Reset drops the previous outline, so points from earlier frames do not pile up in the
        // path.
        this.path.reset();
        this.path.moveTo(0.0f, 0.0f);
        this.path.lineTo(getWidth(), 0.0f);
        // The bottom-right corner lies one height to the left of the top-right one. For a 100x20
        // view the top edge spans 0 to 100 and the bottom edge spans 0 to 80.
        this.path.lineTo(getWidth() - getHeight(), getHeight());
        this.path.lineTo(0.0f, getHeight());
        this.path.lineTo(0.0f, 0.0f);
        canvas.drawPath(this.path, this.paint);
    }
}
