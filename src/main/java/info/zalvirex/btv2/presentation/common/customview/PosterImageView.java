/*
 * Sizes an image view as a portrait frame: onMeasure turns whatever width the parent offers into
 * an exact height 1.4 times larger, so 300 px wide gives 420 px tall.
 */
package info.zalvirex.btv2.presentation.common.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public final class PosterImageView extends ImageView {
  public PosterImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PosterImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  // The height is always 1.4 times the measured width.
  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = Math.round((float) width * 1.4F);
    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, 1073741824));
  }
}
