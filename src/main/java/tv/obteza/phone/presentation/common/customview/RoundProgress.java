/*
 * Draws a circular progress ring with an optional centered percentage, where progress is a
 * fraction from 0 to 1. The constructor reads styled attributes into fields and only then calls
 * initPaints, which copies the stroke width, colors and text size into three paints. onDraw uses
 * those paints to stroke the filled arc and the remaining arc, and to draw the label.
 */
package tv.obteza.phone.presentation.common.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;


import info.zalvirex.btv.R;

public final class RoundProgress extends View {
  /**
   * Fraction of the ring to fill; the attribute fallback is 0.5, shown as 50%.
   */
  private float progress;
  private float strokeWidth;
  private int progressColor;
  private int emptyColor;
  private int textColor;
  private Paint progressPaint;
  private Paint progressEmptyPaint;
  private Paint textPaint;
  private float textSize;
  private boolean showText = true;

  public final float getProgress() {
    return this.progress;
  }

  public final void setProgress(float progress) {
    this.progress = progress;
    this.invalidate();
  }

  public final void setShowText(boolean showText) {
    this.showText = showText;
    this.invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The oval is inset by half the stroke width so the full stroke stays inside the canvas.
    RectF oval = new RectF(this.strokeWidth / (float) 2, this.strokeWidth / (float) 2, (float) canvas.getWidth() - this.strokeWidth / (float) 2, (float) canvas.getHeight() - this.strokeWidth / (float) 2);
    float sweep = this.progress * (float) 360;
    // Arcs start at 270 degrees, the top, and sweep clockwise. Example: progress 0.25 fills 90
    // degrees, and the empty arc covers the other 270 starting at 0 degrees.
    canvas.drawArc(oval, 270.0F, sweep, false, this.progressPaint);
    float emptyStart = 270.0F + sweep;
    float emptySweep = (1 - this.progress) * (float) 360;
    canvas.drawArc(oval, emptyStart, emptySweep, false, this.progressEmptyPaint);

    // Vertically centers the text baseline.
    float centerY = (float) (canvas.getHeight() / 2);
    float textY = centerY - (this.textPaint.descent() + this.textPaint.ascent()) / (float) 2;
    float textX = (float) canvas.getWidth() / 2.0F;
    if (this.showText) {
      // The percentage is truncated, not rounded: 0.999 shows 99%.
      String text = String.format("%d%%", (int) (this.progress * (float) 100));
      canvas.drawText(text, textX, textY, this.textPaint);
    }

  }

  private final void initPaints() {
    // Flag 1 turns on anti-aliasing for each paint.
    this.progressPaint = new Paint(1);
    Paint paint = this.progressPaint;
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(this.progressColor);
    paint.setStrokeWidth(this.strokeWidth);
    // setAlpha after setColor replaces the color's alpha, so every part draws at 204 of 255
    // opacity.
    paint.setAlpha(204);
    this.progressEmptyPaint = new Paint(1);
    paint = this.progressEmptyPaint;
    paint.setStyle(Paint.Style.STROKE);
    paint.setColor(this.emptyColor);
    paint.setStrokeWidth(this.strokeWidth);
    paint.setAlpha(204);
    this.textPaint = new Paint(1);
    paint = this.textPaint;
    paint.setStyle(Paint.Style.FILL);
    paint.setTextAlign(Paint.Align.CENTER);
    paint.setColor(this.textColor);
    paint.setTextSize(this.textSize);
    paint.setTypeface(Typeface.create(Typeface.DEFAULT, 1));
    paint.setAlpha(204);
  }

  public RoundProgress(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RoundProgress(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.RoundProgress, defStyleAttr, 0);
    // The fallbacks for stroke width and text size are raw pixels, not scaled by density.
    this.strokeWidth = attributes.getDimension(3, 2.0F);
    this.progressColor = attributes.getColor(0, ContextCompat.getColor(context, R.color.bright_orange));
    this.emptyColor = attributes.getColor(1, ContextCompat.getColor(context, R.color.lightgray));
    this.textColor = attributes.getColor(5, ContextCompat.getColor(context, R.color.lightgray));
    this.showText = attributes.getBoolean(4, this.showText);
    this.setProgress(attributes.getFloat(2, 0.5F));
    this.textSize = attributes.getDimension(6, 14.0F);
    attributes.recycle();
    // Runs last because the paints copy these field values when they are created.
    initPaints();
  }
}
