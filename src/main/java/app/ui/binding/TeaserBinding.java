/*
 * Wraps view_teaser, a RelativeLayout with a title, an all link and a RecyclerView. bind looks up
 * recyclerView, tvAll and tvTitle in that order and throws a NullPointerException naming the first
 * one it cannot find. inflate creates the layout and routes its root through bind, and getRoot
 * returns that same RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import info.zalvirex.btv.R;


public final class TeaserBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvAll;

    @NonNull
    public final TextView tvTitle;

    public TeaserBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView tvAll, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvAll = tvAll;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static TeaserBinding bind(@NonNull View rootView) {
        // Tracking the current ID means that, for a layout missing only tvTitle, the message names
        // tvTitle.
        int id = R.id.recyclerView;
        // ViewBindings is written fully qualified here because this file does not import it; the
        // call is the same helper the other bindings use.
        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView != null) {
            id = R.id.tvAll;
            TextView tvAll = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvAll);
            if (tvAll != null) {
                id = R.id.tvTitle;
                TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                if (tvTitle != null) {
                    // The root is cast to RelativeLayout only after all three children are found,
                    // so another root type throws ClassCastException instead of the missing-view
                    // message.
                    return new TeaserBinding((RelativeLayout) rootView, recyclerView, tvAll, tvTitle);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static TeaserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TeaserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false keeps the returned view this layout's root, which
        // bind expects; addView attaches it afterwards only when requested.
        View root = inflater.inflate(R.layout.view_teaser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
