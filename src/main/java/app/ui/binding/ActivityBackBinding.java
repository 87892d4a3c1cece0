/*
 * Wraps the activity_back layout, a ConstraintLayout root holding a FrameLayout container and a
 * Toolbar, in typed fields. Callers either inflate the layout, and inflate then hands its root to
 * bind, or pass an already inflated view to bind directly. bind looks up each required child by ID
 * and throws if one is absent, so a returned instance has both children set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.zalvirex.btv.R;

public final class ActivityBackBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final Toolbar toolbar;

    public ActivityBackBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityBackBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so a failed lookup is reported under its own ID
        // rather than the first one checked.
        int id = R.id.container;
        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.container);
        if (container != null) {
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar != null) {
                return new ActivityBackBinding((ConstraintLayout) rootView, container, toolbar);
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into its
        // resource name for the message, e.g. a missing toolbar is reported by the toolbar's name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params while attachToParent stays false; attaching
        // by hand afterwards keeps bind working on the layout's own root instead of the parent.
        View root = inflater.inflate(R.layout.activity_back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
