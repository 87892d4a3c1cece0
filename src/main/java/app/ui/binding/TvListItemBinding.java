/*
 * Binds view_tv_list_item, whose CardView root holds a FixedRatioImageView with id ivPoster. bind
 * requires that poster child and passes the root both as rootView and as card, so the two fields
 * hold one view. The constructor's poster parameter is stored in the ivPoster field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.zalvirex.btv.R;

import tv.obteza.phone.presentation.common.customview.FixedRatioImageView;

public final class TvListItemBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final FixedRatioImageView ivPoster;

    public TvListItemBinding(
            @NonNull CardView rootView,
            @NonNull CardView card,
            @NonNull FixedRatioImageView poster) {
        this.rootView = rootView;
        this.card = card;
        this.ivPoster = poster;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static TvListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TvListItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params. addView attaches the item when attachToParent is
        // true and needs a non-null parent.
        View v = inflater
                .inflate(
                        R.layout.view_tv_list_item,
                        parent,
                        false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);

    }

    @NonNull
    public static TvListItemBinding bind(@NonNull View rootView) {
        // The cast happens before the poster lookup, so a non-CardView root fails with
        // ClassCastException even when the poster exists.
        CardView card = (CardView) rootView;

        FixedRatioImageView poster = ViewBindings.findChildViewById(rootView, R.id.ivPoster);
        if (poster == null) {
            // The name is resolved only on failure, and the message carries the resource name of
            // ivPoster.
            String missingId = rootView.getResources().getResourceName(R.id.ivPoster);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // card appears twice because the root doubles as the card.
        return new TvListItemBinding(
                card,
                card,
                poster);
    }
}
