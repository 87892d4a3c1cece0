/*
 * Wraps view_trigger_button, a FrameLayout root that must contain an ivContainer image view, and
 * exposes both. inflate creates the layout and passes its root to bind, which throws a
 * NullPointerException naming ivContainer when the child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import info.zalvirex.btv.R;

import androidx.viewbinding.ViewBindings;

public final class TriggerButtonBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivContainer;

    public TriggerButtonBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivContainer) {
        this.rootView = rootView;
        this.ivContainer = ivContainer;
    }

    @NonNull
    public static TriggerButtonBinding bind(@NonNull View rootView) {
        // With a single required child, id never changes, so any missing-view message names
        // ivContainer.
        int id = R.id.ivContainer;
        ImageView ivContainer = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivContainer);
        if (ivContainer != null) {
            // The root is cast only after the child is found; a root that is not a FrameLayout
            // throws ClassCastException.
            return new TriggerButtonBinding((FrameLayout) rootView, ivContainer);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static TriggerButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TriggerButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind receives this layout's root; addView attaches it
        // afterwards only when the caller asks.
        View root = inflater.inflate(R.layout.view_trigger_button, parent, false);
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
