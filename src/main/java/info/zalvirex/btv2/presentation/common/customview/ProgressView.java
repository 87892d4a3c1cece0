/*
 * Draws a horizontal progress bar filled to a fraction of its padded content width. On each draw,
 * dispatchDraw first recomputes contentWidth and contentHeight. It then paints a rounded
 * background and overlays the foreground through a cached offscreen bitmap, so the filled part
 * keeps rounded corners on the left but is cut square at the progress point. The bitmap is state
 * shared by ensureBitmap, drawMasked and onStartTemporaryDetach, and it is rebuilt lazily when it
 * is missing or the view size changes.
 */
package info.zalvirex.btv2.presentation.common.customview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import generated.app.resources.Styleable;

public final class ProgressView extends View {
  /**
   * Read as a fraction of the content width, so 0.5 fills half of it.
   */
  private float progress;
  private float defaultHeight;
  private int foregroundColor;
  private int backgroundColor;
  private float cornerRadius;
  private final Paint foregroundPaint;
  private final Paint backgroundPaint;
  private final Paint clearPaint;
  /**
   * Padded content size, refreshed in dispatchDraw before either draw helper reads it;
   * ensureBitmap adds the padding back to size the bitmap.
   */
  private int contentWidth;
  private int contentHeight;
  /**
   * Offscreen buffer the size of the whole view, reused across frames; null until the first draw
   * and after a temporary detach.
   */
  private Bitmap bitmap;

  public ProgressView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    Resources res = context.getResources();
    // The default bar height and corner radius are 4 dp, converted to pixels with the display
    // density; styled attributes may override both below.
    this.defaultHeight = TypedValue.applyDimension(1, 4.0F, res.getDisplayMetrics());
    this.foregroundColor = -256;
    this.backgroundColor = -7829368;
    res = context.getResources();
    this.cornerRadius = TypedValue.applyDimension(1, 4.0F, res.getDisplayMetrics());
    TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, Styleable.ProgressView, 0, 0);

    try {
      // Goes through setProgress, which also invalidates; the fallback passed in is the field's
      // initial 0.
      this.setProgress(attributes.getFloat(3, this.progress));
      this.defaultHeight = attributes.getDimension(4, this.defaultHeight);
      this.foregroundColor = attributes.getColor(1, this.foregroundColor);
      this.backgroundColor = attributes.getColor(2, this.backgroundColor);
      this.cornerRadius = attributes.getDimension(0, this.cornerRadius);
    } finally {
      // Recycling in finally releases the TypedArray even if a read throws.
      attributes.recycle();
    }

    // The colors are copied into the paints once here, so the paints keep the values resolved at
    // construction.
    this.foregroundPaint = new Paint();
    this.foregroundPaint.setAntiAlias(true);
    this.foregroundPaint.setColor(this.foregroundColor);
    this.foregroundPaint.setStyle(Paint.Style.FILL);
    this.backgroundPaint = new Paint();
    this.backgroundPaint.setAntiAlias(true);
    this.backgroundPaint.setColor(this.backgroundColor);
    this.backgroundPaint.setStyle(Paint.Style.FILL);
    this.clearPaint = new Paint();
    // CLEAR erases the destination pixels it covers; it is drawn only onto the offscreen bitmap,
    // to remove the foreground past the progress point.
    this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    this.clearPaint.setAntiAlias(true);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    this.setMeasuredDimension(this.measureWidth(widthMeasureSpec), this.measureHeight(heightMeasureSpec));
  }

  @Override
  public void onStartTemporaryDetach() {
    super.onStartTemporaryDetach();
    // Frees the bitmap memory while the view is temporarily detached; ensureBitmap allocates a new
    // one on the next draw.
    if (this.bitmap != null) {
      this.bitmap.recycle();
      this.bitmap = null;
    }

  }

  public final float getProgress() {
    return this.progress;
  }

  public final void setProgress(float progress) {
    this.progress = progress;
    this.invalidate();
  }

  // Draws the rounded foreground into an offscreen bitmap and clears the part past the progress.
  private final void drawMasked(Canvas canvas) {
    this.ensureBitmap();
    if (this.bitmap != null) {
      // Clears the previous frame's pixels to transparent, because the bitmap is reused.
      this.bitmap.eraseColor(0);
      Canvas bitmapCanvas = new Canvas(this.bitmap);
      // Example: contentWidth 200 and progress 0.3 give 60, so everything right of paddingLeft +
      // 60 is cleared below.
      float width = (float) this.contentWidth * this.progress;
      RectF rect1 = new RectF((float) this.getPaddingLeft(), (float) this.getPaddingTop(), (float) this.getPaddingLeft() + (float) this.contentWidth, (float) this.getPaddingTop() + (float) this.contentHeight);
      bitmapCanvas.drawRoundRect(rect1, this.cornerRadius, this.cornerRadius, this.foregroundPaint);
      RectF rect2 = new RectF((float) this.getPaddingLeft() + width, (float) this.getPaddingTop(), (float) this.getPaddingLeft() + (float) this.contentWidth, (float) this.getPaddingTop() + (float) this.contentHeight);
      bitmapCanvas.drawRect(rect2, this.clearPaint);
      // The bitmap spans the whole view including padding, matching the padded coordinates used
      // above, so it is drawn at the origin.
      canvas.drawBitmap(this.bitmap, 0.0F, 0.0F, new Paint());
    }

  }

  private final void drawBackground(Canvas canvas) {
    RectF rect = new RectF((float) this.getPaddingLeft(), (float) this.getPaddingTop(), (float) this.getPaddingLeft() + (float) this.contentWidth, (float) this.getPaddingTop() + (float) this.contentHeight);
    canvas.drawRoundRect(rect, this.cornerRadius, this.cornerRadius, this.backgroundPaint);
  }

  /**
   * Mode 0 (unspecified) yields 0. At-most takes the smaller of the default and the offered size,
   * or the offered size when the default is negative. Exactly takes the offered size. Example: a 4
   * dp default of 8 px with at-most 100 gives 8.
   */
  private final int measureDimension(int measureSpec, int defaultSize) {
    int size = MeasureSpec.getSize(measureSpec);
    switch (MeasureSpec.getMode(measureSpec)) {
      case 0:
        defaultSize = 0;
        break;
      case MeasureSpec.AT_MOST:
        defaultSize = defaultSize < 0 ? size : Math.min(defaultSize, size);
        break;
      case MeasureSpec.EXACTLY:
        defaultSize = size;
    }

    return defaultSize;
  }

  /**
   * The bitmap is recreated when the view size changes, and is recycled on temporary detach.
   */
  private final void ensureBitmap() {
    int bitmapWidth = this.contentWidth + this.getPaddingLeft() + this.getPaddingRight();
    int bitmapHeight = this.contentHeight + this.getPaddingTop() + this.getPaddingBottom();
    if (this.bitmap == null || this.bitmap.getWidth() != bitmapWidth || this.bitmap.getHeight() != bitmapHeight) {
      if (this.bitmap != null) {
        this.bitmap.recycle();
      }
      this.bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
    }

  }

  public final int measureWidth(int measureSpec) {
    // A default of -1 makes an at-most spec take all of the offered width.
    return this.measureDimension(measureSpec, -1);
  }

  private final int measureHeight(int measureSpec) {
    return this.measureDimension(measureSpec, (int) this.defaultHeight);
  }

  @Override
  protected void dispatchDraw(Canvas canvas) {
    // Content size is derived here on each draw before the helpers use it, so they see the current
    // view size.
    this.contentWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
    this.contentHeight = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
    this.drawBackground(canvas);
    this.drawMasked(canvas);
    super.dispatchDraw(canvas);
  }
}
