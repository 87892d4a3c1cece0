/*
 * Frame layout held to a width:height ratio, 16:9 unless attributes say otherwise. onMeasure
 * rewrites one dimension's spec from the other before normal frame measuring.
 */
package tv.obteza.core.presentation.common.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import info.zalvirex.btv.R;

public final class FixedRatioFrameLayout extends FrameLayout {
  private float ratioWidth;
  private float ratioHeight;
  private int ratioMode;

  public FixedRatioFrameLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FixedRatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Styled attributes supply the two ratio sides and the mode; onMeasure treats only mode 1
    // specially.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixedRatioFrameLayout, defStyleAttr, 0);
    this.ratioWidth = a.getFloat(3, 16.0F);
    this.ratioHeight = a.getFloat(2, 9.0F);
    this.ratioMode = a.getInt(1, 0);
    a.recycle();
  }

  // Mode 1 derives the width from the height; otherwise the height follows the width.
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int size;
    int height;
    int width;
    if (this.ratioMode == 1) {
      width = MeasureSpec.getSize(heightMeasureSpec);
      // Example: a 720 px height at 16:9 gives (int)(720*16/9) = 1280 px width; the cast truncates
      // toward zero.
      size = (int) ((float) width * this.ratioWidth / this.ratioHeight);
      height = heightMeasureSpec;
      width = MeasureSpec.makeMeasureSpec(size, 1073741824);
    } else {
      width = widthMeasureSpec;
      // Example: a 1280 px width at 16:9 gives 720 px height. The derived side is forced with an
      // exact spec while the other spec passes through unchanged.
      size = (int) ((float) MeasureSpec.getSize(widthMeasureSpec) * this.ratioHeight / this.ratioWidth);
      height = MeasureSpec.makeMeasureSpec(size, 1073741824);
    }

    super.onMeasure(width, height);
  }
}
