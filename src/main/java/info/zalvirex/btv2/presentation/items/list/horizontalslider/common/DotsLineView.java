/*
 * Draws a row of dot indicators for the items of a horizontal RecyclerView. attachRecyclerView
 * stores the list, its LinearLayoutManager and its adapter, then registers a scroll listener.
 * Whenever scrolling comes to rest, updateDots rebuilds the whole row from scratch. The dot whose
 * position equals the layout manager's Z1() value is drawn white and the rest gray. The static
 * accessors let the anonymous listener and Runnable reach the private fields and addDot.
 */
package info.zalvirex.btv2.presentation.items.list.horizontalslider.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import info.zalvirex.btv.R;
import info.zalvirex.btv.framework.TimeFormatter;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dots line, display current position in list
 */

public final class DotsLineView extends LinearLayout {
    private RecyclerView.Adapter<?> adapter;
    private LinearLayoutManager layoutManager;
    private RecyclerView recyclerView;

    public DotsLineView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.c(context, "context");
        // 0 is LinearLayout.HORIZONTAL, so the dots are laid out in a row.
        setOrientation(0);
    }

    public DotsLineView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces attributeSet with null and bit 4 replaces defStyleAttr with 0.
        // The two-argument constructor passes 4, so defStyleAttr becomes 0 while its attributeSet
        // is kept.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public DotsLineView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Despite its name, this appends a new dot, white when selected and gray otherwise, and leaves
     * existing dots unchanged.
     */
    public static final void setSelectedDot(DotsLineView dotsLineView, boolean selected) {
        dotsLineView.addDot(selected);
    }

    public static final RecyclerView.Adapter getAdapter(DotsLineView dotsLineView) {
        return dotsLineView.adapter;
    }

    public static final LinearLayoutManager getLayoutManager(DotsLineView dotsLineView) {
        return dotsLineView.layoutManager;
    }

    private final void addDot(boolean selected) {
        AppCompatImageView appCompatImageView = new AppCompatImageView(getContext());
        appCompatImageView.setImageResource(R.drawable.ic_pager_dot);
        ImageViewCompat.setImageTintList(appCompatImageView, ColorStateList.valueOf(
                ContextCompat.getColor(getContext(), selected ? android.R.color.white : R.color.gray)));
        // Each dot wraps its content (-2 is WRAP_CONTENT) and gets 3 dp of margin on both sides,
        // so neighbouring dots sit 6 dp apart.
        int margin = TimeFormatter.dpToPx(getContext(), 3);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.setMargins(margin, 0, margin, 0);
        addView(appCompatImageView, layoutParams);
    }

    public final void attachRecyclerView(RecyclerView recyclerView) {
        Intrinsics.c(recyclerView, "recyclerView");
        // Re-attaching the same RecyclerView returns early, so that list does not get a second
        // scroll listener.
        if (Intrinsics.areEqual(this.recyclerView, recyclerView)) {
            return;
        }
        this.recyclerView = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) {
            manager = null;
        }
        // The list must already have a LinearLayoutManager and an adapter, or an
        // IllegalArgumentException is thrown, so attach only after both are set on the
        // RecyclerView.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
        if (linearLayoutManager != null) {
            this.layoutManager = linearLayoutManager;
            RecyclerView.Adapter recyclerAdapter = recyclerView.getAdapter();
            if (recyclerAdapter != null) {
                this.adapter = recyclerAdapter;
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        Intrinsics.c(recyclerView, "recyclerView");
                        // State 0 is SCROLL_STATE_IDLE, so the dots are rebuilt only once a drag
                        // or fling has stopped, not on every scroll step.
                        if (newState == 0) {
                            DotsLineView.this.updateDots();
                        }
                    }
                });
                // Draws the initial dots right away instead of waiting for the first scroll.
                updateDots();
                return;
            }
            throw new IllegalArgumentException("Adapter must not be null");
        }
        throw new IllegalArgumentException("LayoutManager must be parent of LinearLayoutManager");
    }

    public final void updateDots() {
        // Does nothing until a RecyclerView is attached; the rebuild is posted through the list,
        // so it runs later on the UI thread instead of inside the current call.
        RecyclerView attachedView = this.recyclerView;
        if (attachedView != null) {
            attachedView.post(new Runnable() {
                @Override
                public final void run() {
                    int count = 0;
                    // All dots are removed first, so even the early return below leaves the row
                    // empty.
                    DotsLineView.this.removeAllViews();

                    // For a SliderAdapter position 0 gets no dot and the count is reduced by one
                    boolean skipFirst = DotsLineView.getAdapter(DotsLineView.this) instanceof SliderAdapter;
                    LinearLayoutManager manager = DotsLineView.getLayoutManager(DotsLineView.this);
                    int firstPosition = manager != null ? manager.Z1() : 0;
                    RecyclerView.Adapter currentAdapter = DotsLineView.getAdapter(DotsLineView.this);
                    if (currentAdapter != null) {
                        count = currentAdapter.getItemCount();
                    }
                    // For a SliderAdapter with one item or none, the reduced count is at most 0
                    // and no dots are drawn.
                    if (skipFirst) {
                        int reducedCount = count - 1;
                        if (reducedCount > 0) {
                            count = reducedCount;
                        } else {
                            return;
                        }
                    }
                    // Example without a SliderAdapter: 5 items and a first position of 2 give five
                    // dots, with the third one white.
                    for (int position = (skipFirst ? 1 : 0); position < count; position++) {
                        DotsLineView.setSelectedDot(DotsLineView.this, position == firstPosition);
                    }
                }
            });
        }
    }
}
