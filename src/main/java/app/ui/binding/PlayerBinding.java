/*
 * Binds activity_player with no child lookups. bind checks the root for null, casts it to
 * FrameLayout and wraps it, and both inflate overloads end there.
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

public final class PlayerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public PlayerBinding(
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
    public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes layout params. addView does any attaching and requires a non-null
        // parent.
        View v = inflater
                .inflate(
                        R.layout.activity_player,
                        parent,
                        false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);

    }

    @NonNull
    public static PlayerBinding bind(@NonNull View rootView) {
        // No child lookup runs here, so this check is the only guard. A null root fails at once
        // with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is not a FrameLayout.
        return new PlayerBinding(
                (FrameLayout) rootView
        );
    }
}
