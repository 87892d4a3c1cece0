/*
 * Binds activity_package and exposes its ConstraintLayout root, a FrameLayout container and a
 * Toolbar. bind looks up the container, then the toolbar, and throws a NullPointerException naming
 * the first one missing. When both exist they go to the constructor together with the root.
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

public final class PackageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final Toolbar toolbar;

    public PackageBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout container,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PackageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PackageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params. When attachToParent is true, addView attaches
        // the root and needs a non-null parent.
        View v = inflater
                .inflate(
                        R.layout.activity_package,
                        parent,
                        false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);

    }

    @NonNull
    public static PackageBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The container's id is preset because its failure path has no else branch, so a null
            // container leaves id untouched and falls to the break. The toolbar path sets its id
            // in its own else branch instead.
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
            if (container != null) {
                Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                if (toolbar != null) {
                    // The cast assumes a ConstraintLayout root.
                    return new PackageBinding(
                            (ConstraintLayout) rootView,
                            container,
                            toolbar);
                } else {
                    id = R.id.toolbar;
                }
            }
            break missingId;
        }
        // id here is whichever of the two lookups failed, resolved to its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
