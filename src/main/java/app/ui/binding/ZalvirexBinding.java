/*
 * Creates its binding only through bind, which rejects a null root and then casts and wraps it.
 * Both inflate overloads end there, and no child is ever looked up.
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

/**
 * Binding for R.layout.activity_zalvirex, with no child views. The root must be a FrameLayout.
 */
public final class ZalvirexBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public ZalvirexBinding(
            @NonNull FrameLayout rootView
    ) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZalvirexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZalvirexBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params. addView attaches the root when attachToParent is
        // true and needs a non-null parent.
        View v = inflater
                .inflate(
                        R.layout.activity_zalvirex,
                        parent,
                        false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);

    }

    @NonNull
    public static ZalvirexBinding bind(@NonNull View rootView) {
        // With no child lookups, this null check is the only guard before the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is not a FrameLayout.
        return new ZalvirexBinding(
                (FrameLayout) rootView
        );
    }
}
