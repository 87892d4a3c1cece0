/*
 * Binds view_tv_all_list_item, a CardView-rooted item layout, without looking up any children.
 * bind checks the root for null, casts it and wraps it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import info.zalvirex.btv.R;

public final class TvAllListItemBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    public TvAllListItemBinding(
            @NonNull CardView rootView
    ) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static TvAllListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TvAllListItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent lets the CardView take layout params suited to that container, while
        // attachToParent alone controls whether addView attaches it.
        View v = inflater
                .inflate(
                        R.layout.view_tv_all_list_item,
                        parent,
                        false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);

    }

    @NonNull
    public static TvAllListItemBinding bind(@NonNull View rootView) {
        // This is the only validation, since no child is looked up.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is not a CardView.
        return new TvAllListItemBinding(
                (CardView) rootView
        );
    }
}
