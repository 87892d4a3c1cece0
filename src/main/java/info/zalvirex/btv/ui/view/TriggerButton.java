/*
 * A two-state image toggle. It reads two required drawables, an initial selected flag and an
 * optional scale type from attributes, and shows the images through a cross-fading
 * TransitionDrawable in one ImageView. Clicking the image flips the selected state, reverses the
 * transition and passes the new state to onTriggered. setSelectedState instead sets the state
 * without the callback and rebuilds the transition.
 */
package info.zalvirex.btv.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;

import lib.base.res.Styleables;
import lib.base.res.ViewIds;
import lib.base.ui.view.layout.LayoutResId;
import lib.base.ui.view.layout.widget.BaseLayoutView;

import info.zalvirex.btv.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;

@LayoutResId(R.layout.view_trigger_button)
public final class TriggerButton extends BaseLayoutView {

    public TriggerButton(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TriggerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Styleable indices used: 3 is the selected flag, 1 and 2 are the images, 0 is the scale
        // type. recycle runs in finally, so it also happens when a required image is missing and
        // the constructor throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.TriggerButton, 0 , 0);
        try {
            // The state is set before rebuildTransition so the initial layer order matches it.
            setSelected(a.getBoolean(3, false));
            firstImage = loadDrawable(a, 1);
            if (firstImage == null) {
                throw new IllegalArgumentException("need imageRes1");
            }
            secondImage = loadDrawable(a, 2);
            if (secondImage == null) {
                throw new IllegalArgumentException("need imageRes2");
            }
            scaleType = a.getInt(0, -1);
        } finally {
            a.recycle();
        }

        // -1 means no scale type was given. Any other value indexes ImageView.ScaleType in
        // declaration order, so an out-of-range value throws ArrayIndexOutOfBoundsException.
        if (scaleType >= 0) {
            ImageView ivContainer = (ImageView) findCachedView(ViewIds.ivContainer);
            ivContainer.setScaleType(ImageView.ScaleType.values()[scaleType]);
        }

        ImageView ivContainer = (ImageView) findCachedView(ViewIds.ivContainer);
        ivContainer.getScaleType();
        this.rebuildTransition();
        ((ImageView) findCachedView(ViewIds.ivContainer)).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            public final void onClick(View it) {
                TriggerButton.this.dispatchTriggered();
            }
        }));
    }


    private Function1<? super Boolean, Unit> onTriggered;

    /**
     * Milliseconds used for each reversal. setDisableAnimation switches it between 0 and 100.
     */
    private int transitionDuration = 100;

    private boolean disableAnimation;

    private Drawable[] layers = new Drawable[0];

    private TransitionDrawable transition;

    private final Drawable firstImage;

    private final Drawable secondImage;

    private final int scaleType;

    public final boolean getDisableAnimation() {
        return this.disableAnimation;
    }

    public final void setDisableAnimation(boolean disableAnimation) {
        this.disableAnimation = disableAnimation;
        this.transitionDuration = this.disableAnimation ? 0 : 100;
    }

    public final Function1<Boolean, Unit> getOnTriggered() {
        return (Function1<Boolean, Unit>) this.onTriggered;
    }

    public final void setOnTriggered(Function1<? super Boolean, Unit> onTriggered) {
        this.onTriggered = onTriggered;
    }

    /**
     * Each reversal swaps which layer shows. Unselected at rebuild gives [first, second]; a click
     * selects and fades to second, and a second click fades back to first, keeping the image in
     * step with the state.
     */
    private void toggleSelection() {
        this.setSelected(!this.isSelected());
        TransitionDrawable transition = this.transition;
        if (transition != null) {
            transition.reverseTransition(this.transitionDuration);
        }

    }

    private Drawable loadDrawable(TypedArray a, int index) {
        int resourceId = a.getResourceId(index, -1);
        return AppCompatResources.getDrawable(this.getContext(), resourceId);
    }

    private HashMap viewCache;

    private void rebuildTransition() {
        // The current state's image is the first layer of the transition
        this.layers = this.isSelected() ? new Drawable[]{secondImage, firstImage} : new Drawable[]{firstImage, secondImage};
        transition = new TransitionDrawable(layers);
        TransitionDrawable drawable = this.transition;
        if (drawable != null) {
            drawable.setCrossFadeEnabled(true);
        }

        ((ImageView) this.findCachedView(ViewIds.ivContainer)).setImageDrawable((Drawable) this.transition);
    }

    /**
     * A disabled button neither toggles nor calls back. The callback receives the state as it is
     * after the toggle.
     */
    private void dispatchTriggered() {
        if (!this.isEnabled()) {
            return;
        }
        this.toggleSelection();

        Function1<? super Boolean, Unit> listener = this.onTriggered;
        if (listener != null) {
            listener.invoke(this.isSelected());
        }
    }

    /**
     * Rebuilding puts the new state's image in layer 0, so later reversals stay in step with
     * isSelected. No callback fires, and the swap is immediate rather than faded.
     */
    public final void setSelectedState(boolean selectedState) {
        this.setSelected(selectedState);
        this.rebuildTransition();
    }

    /**
     * Same lazy id cache as in PopupPanel. A null lookup is stored but still reads as a miss, so
     * it is retried on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
