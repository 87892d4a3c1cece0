/*
 * Binds view_tv_stream_small, a CardView item holding a FixedRatioImageView found by
 * R.id.ivPoster. bind requires that image and stores the root twice, as rootView and as card, so
 * both fields point to one CardView. The poster field receives the image. A missing image ends
 * binding with a NullPointerException naming ivPoster.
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

public final class TvStreamSmallBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final CardView card;

    @NonNull
    public final FixedRatioImageView poster;

    public TvStreamSmallBinding(
            @NonNull CardView rootView,
            @NonNull CardView card,
            @NonNull FixedRatioImageView poster) {
        this.rootView = rootView;
        this.card = card;
        this.poster = poster;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static TvStreamSmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TvStreamSmallBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes layout params. Attachment comes from addView when attachToParent
        // is true, which needs a non-null parent.
        View v = inflater
                .inflate(
                        R.layout.view_tv_stream_small,
                        parent,
                        false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);

    }

    @NonNull
    public static TvStreamSmallBinding bind(@NonNull View rootView) {
        // The cast runs first, so a root of another type throws ClassCastException before the
        // poster is searched.
        CardView card = (CardView) rootView;

        // The lookup uses R.id.ivPoster, although the field that receives the result is named
        // poster.
        FixedRatioImageView poster = ViewBindings.findChildViewById(rootView, R.id.ivPoster);
        if (poster == null) {
            // The name is resolved only on this failure path.
            String missingId = rootView.getResources().getResourceName(R.id.ivPoster);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root fills both the rootView and card slots.
        return new TvStreamSmallBinding(
                card,
                card,
                poster);
    }
}
