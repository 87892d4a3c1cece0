/*
 * Makes a LinearLayoutManager whose smooth scrolls are driven by SpeedyScroller instead of the
 * default scroller, so animated moves to a position run at that scroller's fixed speed. The
 * constructors only forward to LinearLayoutManager.
 */
package info.zalvirex.btv2.presentation.items.list.horizontalslider.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * LayoutManager with custom smooth scroller
 */

public final class SpeedyLinearLayoutManager extends LinearLayoutManager {
    public SpeedyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        Intrinsics.c(context, "context");
    }

    public SpeedyLinearLayoutManager(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        Intrinsics.c(context, "context");
        Intrinsics.c(attributeSet, "attrs");
    }

    /**
     * Each call builds a fresh scroller aimed at position and starts it; the state argument is not
     * consulted.
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        Intrinsics.c(recyclerView, "recyclerView");
        SpeedyScroller speedyScroller = new SpeedyScroller(recyclerView, recyclerView.getContext());
        speedyScroller.setTargetPosition(position);
        startSmoothScroll(speedyScroller);
    }
}
