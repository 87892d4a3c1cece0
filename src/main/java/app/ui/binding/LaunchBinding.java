/*
 * Binds activity_launch and exposes only its RelativeLayout root. bind requires a Button with id
 * btnError and throws a NullPointerException naming it when that child is absent. The button
 * itself is not kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.zalvirex.btv.R;

public final class LaunchBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public LaunchBinding(
            @NonNull RelativeLayout rootView
    ) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LaunchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LaunchBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes layout params. addView performs any attachment and needs a
        // non-null parent when attachToParent is true.
        View v = inflater
                .inflate(
                        R.layout.activity_launch,
                        parent,
                        false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);

    }

    @NonNull
    public static LaunchBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is preset so the single failure path can report it after the break. A found
            // button returns from inside the block and skips the throw.
            id = R.id.btnError;
            Button btnError = ViewBindings.findChildViewById(rootView, R.id.btnError);
            if (btnError == null) {
                break missingId;
            }

            // The cast assumes a RelativeLayout root and throws ClassCastException otherwise.
            return new LaunchBinding(
                    (RelativeLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
