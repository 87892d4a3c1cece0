/*
 * Wraps view_space, whose only content is its FrameLayout root; bind does no child lookups and
 * stores that root under both rootView and layout. inflate builds the view and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import info.zalvirex.btv.R;

public final class SpaceBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout layout;

    public SpaceBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout) {
        this.rootView = rootView;
        this.layout = layout;
    }

    @NonNull
    public static SpaceBinding bind(@NonNull View rootView) {
        // An explicit null check replaces the child lookups of other bindings: a null view throws
        // NullPointerException with message "rootView", and a non-FrameLayout throws
        // ClassCastException at the cast.
        if (rootView != null) {
            FrameLayout layout = (FrameLayout) rootView;
            // Both constructor arguments are the same object, so rootView and layout refer to one
            // view.
            return new SpaceBinding(layout, layout);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static SpaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the root handed to bind is this layout's FrameLayout, then added to
        // the parent only when asked.
        View root = inflater.inflate(R.layout.view_space, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
