/*
 * Wraps view_search_hint, a FrameLayout holding three included sub-layouts (ekActor, ekView,
 * tvView) and a tag row made of an icon, a container and a title. bind finds each child in order,
 * and for the included ones it immediately builds a nested binding with that layout's own bind. So
 * a failure can come either from this method's missing-view check or from inside a nested bind.
 * inflate produces the view tree and passes its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import info.zalvirex.btv.R;

import androidx.viewbinding.ViewBindings;

public final class SearchHintBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ViewActorBinding ekActor;

    @NonNull
    public final TeaserItemBinding ekView;

    @NonNull
    public final ImageView ivTagIcon;

    @NonNull
    public final LinearLayout llTag;

    @NonNull
    public final TextView tvTagTitle;

    @NonNull
    public final TvStreamSmallBinding tvView;

    public SearchHintBinding(@NonNull FrameLayout rootView, @NonNull ViewActorBinding ekActor, @NonNull TeaserItemBinding ekView, @NonNull ImageView ivTagIcon, @NonNull LinearLayout llTag, @NonNull TextView tvTagTitle, @NonNull TvStreamSmallBinding tvView) {
        this.rootView = rootView;
        this.ekActor = ekActor;
        this.ekView = ekView;
        this.ivTagIcon = ivTagIcon;
        this.llTag = llTag;
        this.tvTagTitle = tvTagTitle;
        this.tvView = tvView;
    }

    @NonNull
    public static SearchHintBinding bind(@NonNull View rootView) {
        // id names the child being looked up, so a missing ekActor, ekView or tvView is reported
        // under that ID by this method.
        int id = R.id.ekActor;
        View ekActor = ViewBindings.findChildViewById(rootView, R.id.ekActor);
        if (ekActor != null) {
            // The nested binding is built as soon as ekActor is found, so its own checks run
            // before any of the remaining siblings are looked up.
            ViewActorBinding ekActorBinding = ViewActorBinding.bind(ekActor);
            id = R.id.ekView;
            View ekView = ViewBindings.findChildViewById(rootView, R.id.ekView);
            if (ekView != null) {
                // TeaserItemBinding.bind casts ekView to CardView and requires ivPoster,
                // ivSticker, llRating and tvRating under it; if one is missing, its exception
                // names that inner ID rather than ekView.
                TeaserItemBinding ekViewBinding = TeaserItemBinding.bind(ekView);
                id = R.id.ivTagIcon;
                ImageView ivTagIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivTagIcon);
                if (ivTagIcon != null) {
                    id = R.id.llTag;
                    LinearLayout llTag = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llTag);
                    if (llTag != null) {
                        id = R.id.tvTagTitle;
                        TextView tvTagTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTagTitle);
                        if (tvTagTitle != null) {
                            id = R.id.tvView;
                            // tvView is fetched as a plain View because TvStreamSmallBinding.bind
                            // wraps it right after.
                            View tvView = ViewBindings.findChildViewById(rootView, R.id.tvView);
                            if (tvView != null) {
                                TvStreamSmallBinding tvViewBinding = TvStreamSmallBinding.bind(tvView);
                                // The nested bindings, not their raw views, are stored, so callers
                                // reach the included children through ekActor, ekView and tvView.
                                return new SearchHintBinding((FrameLayout) rootView, ekActorBinding, ekViewBinding, ivTagIcon, llTag, tvTagTitle, tvViewBinding);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static SearchHintBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; bind needs the layout's own FrameLayout
        // root, which is why attachment is done separately.
        View root = inflater.inflate(R.layout.view_search_hint, parent, false);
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
