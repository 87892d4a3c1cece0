/*
 * Wraps view_teaser_item, a CardView holding a poster image, a sticker image and a rating row with
 * its text. The root CardView is stored twice, as rootView and as cardTeaser. bind checks its four
 * children in order and throws a NullPointerException naming the first missing one. Besides
 * inflate, SearchHintBinding.bind calls bind on its ekView child, so this layout's requirements
 * also apply there.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import info.zalvirex.btv.R;


public final class TeaserItemBinding implements ViewBinding {

    @NonNull
    public final CardView rootView;

    @NonNull
    public final CardView cardTeaser;

    @NonNull
    public final ImageView ivPoster;

    @NonNull
    public final ImageView ivSticker;

    @NonNull
    public final LinearLayout llRating;

    @NonNull
    public final TextView tvRating;

    public TeaserItemBinding(@NonNull CardView rootView, @NonNull CardView cardTeaser, @NonNull ImageView ivPoster, @NonNull ImageView ivSticker, @NonNull LinearLayout llRating, @NonNull TextView tvRating) {
        this.rootView = rootView;
        this.cardTeaser = cardTeaser;
        this.ivPoster = ivPoster;
        this.ivSticker = ivSticker;
        this.llRating = llRating;
        this.tvRating = tvRating;
    }

    @NonNull
    public static TeaserItemBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root that is not a CardView throws
        // ClassCastException even when every child exists.
        CardView cardView = (CardView) rootView;
        // id moves to the next child only after the previous one is found; if only llRating is
        // absent, the message names llRating.
        int id = R.id.ivPoster;
        ImageView ivPoster = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivPoster);
        if (ivPoster != null) {
            id = R.id.ivSticker;
            ImageView ivSticker = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ivSticker);
            if (ivSticker != null) {
                id = R.id.llRating;
                LinearLayout llRating = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.llRating);
                if (llRating != null) {
                    id = R.id.tvRating;
                    TextView tvRating = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvRating);
                    if (tvRating != null) {
                        // cardView is passed for both rootView and cardTeaser, so the two fields
                        // always refer to the same view.
                        return new TeaserItemBinding(cardView, cardView, ivPoster, ivSticker, llRating, tvRating);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static TeaserItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TeaserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params; bind must receive this layout's CardView root, so
        // attaching is done separately.
        View root = inflater.inflate(R.layout.view_teaser_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }
}
