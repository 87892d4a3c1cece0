/*
 * A horizontal star-rating bar. It builds starCount StarView children in a LinearLayout and
 * highlights every star up to the one under the finger. The stars' screen rectangles are captured
 * once, after the last star's first layout. Touch x is then matched against those rectangles' left
 * edges. Moving the finger reports preview ratings and lifting it reports the final rating, both
 * 1-based. Internally the rating is kept as a 0-based index.
 */
package info.zalvirex.btv.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import lib.base.res.Styleables;
import lib.base.ui.view.layout.LayoutResId;
import lib.base.ui.view.layout.widget.BaseLayoutView;

import info.zalvirex.btv.R;
import info.zalvirex.btv.framework.TimeFormatter;

@LayoutResId(R.layout.stars_line_view)
public class StarsLineView extends BaseLayoutView implements View.OnTouchListener {

    private Rect drawingRect = new Rect();
    private int[] screenLocation = new int[2];
    /**
     * -1 means no rating; getRating then returns 0.
     */
    private int ratingIndex = -1;
    /**
     * Filled only after the last star's first layout; entries are null before that, and onTouch
     * depends on them.
     */
    private Rect[] starBounds;
    /**
     * The -1 values mark edges not yet captured; each layout listener fills its edge only while
     * its value is still negative.
     */
    private Rect contentBounds;
    private int starCount;
    private int starSpacing = TimeFormatter.dpToPx(getContext(), 0);
    private OnRatingChangedListener ratingListener;
    private LinearLayout container;
    private StarView[] stars;
    /**
     * Mirrors each star's selected flag so updateStars calls setSelected only on stars whose state
     * actually changes.
     */
    private boolean[] selected;

    public interface OnRatingChangedListener {
        void onRatingPreview(int rating);

        void onRatingSelected(int rating);
    }

    public StarsLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarsLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStars(attrs, defStyleAttr);
    }

    private void readAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, Styleables.StarsLineView, defStyleAttr, 0);
        // Indices 1 and 0 address the count and spacing entries of Styleables.StarsLineView. The
        // count defaults to 10 stars.
        starCount = attributes.getInt(1, 10);
        starSpacing = (int) attributes.getDimension(0, TimeFormatter.dpToPx(getContext(), starSpacing));
        attributes.recycle();
    }

    /**
     * A star is selected when its index is at most ratingIndex. With 5 stars and ratingIndex 2,
     * stars 0–2 are selected and 3–4 cleared. An index of -1 clears them all.
     */
    private void updateStars(int ratingIndex) {
        int i = 0;
        while (i < starCount) {
            if (i <= ratingIndex) {
                if (!selected[i]) {
                    selected[i] = true;
                    stars[i].setSelected(true);
                }
            } else if (selected[i]) {
                selected[i] = false;
                stars[i].setSelected(false);
            }
            i++;
        }
    }

    /**
     * Refreshes only the top, right and bottom edges, from the last star's current screen
     * position. The left edge comes from the first star's listener, and starBounds keeps the
     * rectangles captured at first layout.
     */
    private void computeBounds() {
        stars[stars.length - 1].getDrawingRect(drawingRect);
        stars[stars.length - 1].getLocationOnScreen(screenLocation);
        drawingRect.offset(screenLocation[0], screenLocation[1]);
        contentBounds.right = drawingRect.right;
        contentBounds.top = drawingRect.top;
        contentBounds.bottom = drawingRect.bottom;
    }

    /**
     * Counts star left edges at or left of x, stopping at the first one beyond it. With lefts 100,
     * 150 and 200, x=170 gives index 1 and x=90 gives -1. This relies on left edges increasing
     * from star to star.
     */
    private int starIndexAt(int x, int y) {
        int ind = -1;
        for (int i = 0; i < stars.length; i++) {
            if (x >= starBounds[i].left) {
                ind += 1;
            } else {
                break;
            }
        }
        return ind;
    }

    private void initStars(AttributeSet attrs, int defStyleAttr) {
        container = findViewById(R.id.starContent);

        readAttributes(attrs, defStyleAttr);

        selected = new boolean[starCount];
        stars = new StarView[starCount];
        starBounds = new Rect[starCount];
        // Stars are labelled "1" to "n" and sized wrap_content. Only stars after the first get the
        // leading margin, so the gaps total starSpacing × (starCount − 1).
        for (int i = 0; i < starCount; i++) {
            StarView star = new StarView(getContext());
            star.setValue(String.valueOf(i + 1));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            if (i != 0) {
                params.setMarginStart(starSpacing);
            }
            stars[i] = star;
            container.addView(star, params);
        }
        if (isInEditMode()) return;

        setOnTouchListener(this);
        // setOnClickListener marks the view clickable even with a null listener. Its onTouchEvent
        // therefore claims the down event that onTouch returns false for, and the later move and
        // up events keep arriving here.
        setOnClickListener(null);
        contentBounds = new Rect(-1, -1, -1, -1);
        stars[0].addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View ss, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (contentBounds.left < 0) {
                    ss.getDrawingRect(drawingRect);
                    ss.getLocationOnScreen(screenLocation);
                    drawingRect.offset(screenLocation[0], screenLocation[1]);
                    contentBounds.left = drawingRect.left;
                }
            }
        });
        stars[stars.length - 1].addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View ss, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (contentBounds.right < 0) {
                    computeBounds();
                    // Runs once, on the last star's first layout, and stores every star's drawing
                    // rectangle shifted into screen coordinates to match getRawX.
                    for (int i = 0; i < starBounds.length; i++) {
                        starBounds[i] = new Rect();
                        stars[i].getDrawingRect(starBounds[i]);
                        stars[i].getLocationOnScreen(screenLocation);
                        starBounds[i].offset(screenLocation[0], screenLocation[1]);
                    }
                }
            }
        });
    }

    public int getRating() {
        return ratingIndex + 1;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int fullWidth = getMeasuredWidth();
        // At least one star is required. With width 500, spacing 10 and 10 stars: (500 − 90) / 10
        // = 41, and if the first star measured wider than 41, every star's layout width is set to
        // 41.
        int fullWidth2 = ((fullWidth - (starSpacing * (starCount - 1))) / starCount);
        if (stars[0].getMeasuredWidth() > fullWidth2) {
            for (StarView ss : stars) {
                ss.getLayoutParams().width = fullWidth2;
            }
        }
    }

    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        // Action 0 is ACTION_DOWN. The parent is stopped from intercepting so a scrolling
        // container cannot steal the drag, and the content bounds are refreshed.
        if (event.getAction() == 0) {
            getParent().requestDisallowInterceptTouchEvent(true);
            computeBounds();
        }
        int oldRatingIndex = ratingIndex;
        ratingIndex = starIndexAt(x, y);
        // Touches left of the first star clamp to index 0, so any touch yields a rating of at
        // least 1.
        if (ratingIndex < 0) {
            ratingIndex = 0;
        }
        if (oldRatingIndex != ratingIndex && ratingListener != null) {
            ratingListener.onRatingPreview(ratingIndex + 1);
        }
        updateStars(ratingIndex);
        // Action 1 is ACTION_UP. It reports the final 1-based rating, hands interception back to
        // the parent and consumes the event.
        if (event.getAction() == 1) {
            if (ratingListener != null) {
                ratingListener.onRatingSelected(ratingIndex + 1);
            }
            getParent().requestDisallowInterceptTouchEvent(false);
            return true;
        }
        return false;
    }

    public void setOnRatingChangedListener(OnRatingChangedListener l) {
        ratingListener = l;
    }

    /**
     * Updates only the stars' display and calls no listener. A rating of 0 clears every star.
     */
    public void setRating(int rating) {
        ratingIndex = rating - 1;
        updateStars(ratingIndex);
    }

}
