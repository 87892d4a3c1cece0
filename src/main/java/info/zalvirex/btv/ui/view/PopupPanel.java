/*
 * A self-hiding popup that shows a title. On its first layout it records its own height and hides
 * itself. showWithTitle then fades it in while it slides down by half that height, and posts a
 * task that fades it back up two seconds later. A call made while it is already shown only
 * replaces the text and restarts that timer.
 */
package info.zalvirex.btv.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import lib.base.res.ViewIds;
import lib.base.ui.view.layout.LayoutResId;
import lib.base.ui.view.layout.widget.BaseLayoutView;

import info.zalvirex.btv.R;

import java.util.HashMap;

@LayoutResId(R.layout.view_popup_panel)
public final class PopupPanel extends BaseLayoutView {

    public PopupPanel(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PopupPanel(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);

        TextView tvPopupPanelTitle = (TextView) findCachedView(ViewIds.tvPopupPanelTitle);
        tvPopupPanelTitle.setVisibility(View.VISIBLE);

        // The first layout pass gives the panel height; the panel then stays hidden until shown
        addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public final void onLayoutChange(View view,
                                             int left,
                                             int top,
                                             int right,
                                             int bottom,
                                             int oldLeft,
                                             int oldTop,
                                             int oldRight,
                                             int oldBottom) {
                // A panelHeight of 0 means "not measured yet", so only the first non-zero layout
                // height is kept and later layout changes are ignored. For example, top 0 and
                // bottom 120 give panelHeight 120.
                if (PopupPanel.this.panelHeight == 0) {
                    PopupPanel.this.panelHeight = bottom - top;
                    PopupPanel.this.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * The same Runnable instance is both posted and removed, so removeCallbacks in showWithTitle
     * can cancel a pending hide.
     */
    private final Runnable hideTask = (new Runnable() {
        public final void run() {
            fadeOut();
        }
    });

    private int panelHeight;

    /**
     * Set to true only when the fade-in ends, and to false as soon as the fade-out starts. A call
     * during either animation therefore takes the fade-in branch.
     */
    private boolean shown;

    private HashMap viewCache;

    private final void fadeOut() {
        // The panel moves to minus half its height, so with a height of 120 it travels from +60 up
        // to -60 while fading. Visibility drops to INVISIBLE only once the animation ends.
        this.animate().alpha(0.0F).translationY(-((float) this.panelHeight) * 0.5F).setListener((AnimatorListenerAdapter) (new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                PopupPanel.this.setVisibility(View.INVISIBLE);
            }

            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                PopupPanel.this.shown = false;
            }
        })).start();
    }

    /**
     * Views are looked up lazily and cached by id. A null result from findViewById is stored, but
     * it reads back as a miss, so the lookup repeats on the next call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return (View) view;
    }


    public final void showWithTitle(String title) {
        TextView tvPopupPanelTitle = (TextView) findCachedView(ViewIds.tvPopupPanelTitle);
        tvPopupPanelTitle.setText(title);
        if(!shown) {
            // Alpha is forced to 0 before animating so the panel always fades in from transparent.
            // Translation starts wherever the last animation left it: 0 the first time, or -half
            // height after a fade-out.
            setVisibility(View.VISIBLE);
            setAlpha(0F);
            animate().translationY(((float) panelHeight * 0.5F)).alpha(1F).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    PopupPanel.this.shown = true;
                    // getHandler returns a value only while the view is attached to a window, so
                    // showing the panel requires it to be attached.
                    PopupPanel.this.getHandler().postDelayed(hideTask, 2000L);
                }
            }).start();
        } else {
            // Already visible: restart the hide timer
            PopupPanel.this.getHandler().removeCallbacks(hideTask);
            PopupPanel.this.getHandler().postDelayed(hideTask, 2000L);
        }

    }
}
