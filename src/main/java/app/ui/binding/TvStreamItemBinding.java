/*
 * Binds view_tv_stream_item, a RelativeLayout-rooted item, and exposes eleven child views: a
 * FrameLayout, four ImageViews, a PlayerProgress, a TriggerButton and four TextViews. bind looks
 * up twelve children in a fixed nested order. The extra one is ivHover, which must be present but
 * is not kept. The first missing child aborts binding with a NullPointerException carrying its
 * resource name. Otherwise every found view goes to the constructor in parameter order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.zalvirex.btv.R;

import tv.obteza.core.presentation.common.customview.PlayerProgress;
import tv.obteza.phone.old.ui.view.TriggerButton;

public final class TvStreamItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout flSendToDevice;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView ivEcPicture;

    @NonNull
    public final ImageView ivIsAvailable;

    @NonNull
    public final ImageView ivIsNotAvailable;

    @NonNull
    public final PlayerProgress playerProgress;

    @NonNull
    public final TriggerButton tbFavorite;

    @NonNull
    public final TextView tvCurrentShowName;

    @NonNull
    public final TextView tvIsArchive;

    @NonNull
    public final TextView tvTimeCurrentShow;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameter order must match the argument order in bind. Four parameters are ImageViews and
     * four are TextViews, so swapping two of the same type would still compile but bind the wrong
     * views.
     */
    public TvStreamItemBinding(
            @NonNull RelativeLayout rootView,
            @NonNull FrameLayout flSendToDevice,
            @NonNull ImageView ivBackground,
            @NonNull ImageView ivEcPicture,
            @NonNull ImageView ivIsAvailable,
            @NonNull ImageView ivIsNotAvailable,
            @NonNull PlayerProgress playerProgress,
            @NonNull TriggerButton tbFavorite,
            @NonNull TextView tvCurrentShowName,
            @NonNull TextView tvIsArchive,
            @NonNull TextView tvTimeCurrentShow,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.flSendToDevice = flSendToDevice;
        this.ivBackground = ivBackground;
        this.ivEcPicture = ivEcPicture;
        this.ivIsAvailable = ivIsAvailable;
        this.ivIsNotAvailable = ivIsNotAvailable;
        this.playerProgress = playerProgress;
        this.tbFavorite = tbFavorite;
        this.tvCurrentShowName = tvCurrentShowName;
        this.tvIsArchive = tvIsArchive;
        this.tvTimeCurrentShow = tvTimeCurrentShow;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TvStreamItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TvStreamItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params for the RelativeLayout root. addView attaches the
        // item when attachToParent is true and throws if parent is null.
        View v = inflater
                .inflate(
                        R.layout.view_tv_stream_item,
                        parent,
                        false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);

    }

    @NonNull
    public static TvStreamItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Each step sets id before its lookup, so a failure at any depth reports that child.
            // Example: the first six lookups succeed and playerProgress returns null, so id is
            // R.id.playerProgress, no later lookups run and the message names playerProgress.
            id = R.id.flSendToDevice;
            FrameLayout flSendToDevice = ViewBindings.findChildViewById(rootView, R.id.flSendToDevice);
            if (flSendToDevice != null) {
                id = R.id.ivBackground;
                ImageView ivBackground = ViewBindings.findChildViewById(rootView, R.id.ivBackground);
                if (ivBackground != null) {
                    id = R.id.ivEcPicture;
                    ImageView ivEcPicture = ViewBindings.findChildViewById(rootView, R.id.ivEcPicture);
                    if (ivEcPicture != null) {
                        id = R.id.ivHover;
                        // ivHover has no field and no constructor parameter. It is looked up only
                        // so that its absence stops binding.
                        ImageView ivHover = ViewBindings.findChildViewById(rootView, R.id.ivHover);
                        if (ivHover != null) {
                            id = R.id.ivIsAvailable;
                            ImageView ivIsAvailable = ViewBindings.findChildViewById(rootView, R.id.ivIsAvailable);
                            if (ivIsAvailable != null) {
                                id = R.id.ivIsNotAvailable;
                                ImageView ivIsNotAvailable = ViewBindings.findChildViewById(rootView, R.id.ivIsNotAvailable);
                                if (ivIsNotAvailable != null) {
                                    id = R.id.playerProgress;
                                    // The generic result is assigned to PlayerProgress, so a
                                    // layout child of another class with this id fails with
                                    // ClassCastException rather than returning null. The same
                                    // holds for the TriggerButton lookup below.
                                    PlayerProgress playerProgress = ViewBindings.findChildViewById(rootView, R.id.playerProgress);
                                    if (playerProgress != null) {
                                        id = R.id.tbFavorite;
                                        TriggerButton tbFavorite = ViewBindings.findChildViewById(rootView, R.id.tbFavorite);
                                        if (tbFavorite != null) {
                                            id = R.id.tvCurrentShowName;
                                            TextView tvCurrentShowName = ViewBindings.findChildViewById(rootView, R.id.tvCurrentShowName);
                                            if (tvCurrentShowName != null) {
                                                id = R.id.tvIsArchive;
                                                TextView tvIsArchive = ViewBindings.findChildViewById(rootView, R.id.tvIsArchive);
                                                if (tvIsArchive != null) {
                                                    id = R.id.tvTimeCurrentShow;
                                                    TextView tvTimeCurrentShow = ViewBindings.findChildViewById(rootView, R.id.tvTimeCurrentShow);
                                                    if (tvTimeCurrentShow != null) {
                                                        id = R.id.tvTitle;
                                                        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                                                        if (tvTitle != null) {
                                                            // The argument order mirrors the constructor and
                                                            // leaves out ivHover, which sits between ivEcPicture
                                                            // and ivIsAvailable in the lookup chain.
                                                            return new TvStreamItemBinding(
                                                                    (RelativeLayout) rootView,
                                                                    flSendToDevice,
                                                                    ivBackground,
                                                                    ivEcPicture,
                                                                    ivIsAvailable,
                                                                    ivIsNotAvailable,
                                                                    playerProgress,
                                                                    tbFavorite,
                                                                    tvCurrentShowName,
                                                                    tvIsArchive,
                                                                    tvTimeCurrentShow,
                                                                    tvTitle);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This is reached only when a lookup returned null, because full success returns
            // inside the innermost if.
            break missingId;
        }
        // id still holds the last value assigned, which is the child whose lookup failed.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
