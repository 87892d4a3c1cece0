/*
 * A circular progress bar whose constructors both pass R.attr.bigProgressStyle to the parent as
 * the default style attribute, so that theme style supplies its look.
 */
package tv.obteza.core.presentation.common.customview;

import android.content.Context;
import android.util.AttributeSet;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import info.zalvirex.btv.R;

public class BigProgress extends CircularProgressBar {

  public BigProgress(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BigProgress(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, R.attr.bigProgressStyle);
  }
}
