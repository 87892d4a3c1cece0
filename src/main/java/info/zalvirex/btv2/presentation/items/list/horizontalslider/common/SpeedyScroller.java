/*
 * Makes a LinearSmoothScroller that keeps the inherited direction logic and only changes how fast
 * the scroll moves.
 */
package info.zalvirex.btv2.presentation.items.list.horizontalslider.common;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Custom smooth scroller
 */

public final class SpeedyScroller extends LinearSmoothScroller {
    SpeedyScroller(RecyclerView recyclerView, Context context) {
        super(context);
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return super.computeScrollVectorForPosition(targetPosition);
    }

    // Fixed speed of 75 ms per inch, independent of screen density
    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        Intrinsics.c(displayMetrics, "displayMetrics");
        // Example: at 480 dpi this gives 75 / 480 = 0.15625 ms per pixel, so 480 pixels, one inch,
        // take 75 ms.
        return 75.0f / ((float) displayMetrics.densityDpi);
    }
}
