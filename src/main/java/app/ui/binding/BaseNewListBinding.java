/*
 * Wraps the inflated fragment_base_new_list layout so callers reach its root RelativeLayout
 * through the ViewBinding contract. Both inflate overloads end in bind. bind checks that four
 * children exist before it builds the binding: the BigProgress, the RecyclerView, the
 * SwipeRefreshLayout and the empty-state TextView. It keeps only the root. The first missing child
 * ends binding with a NullPointerException that carries that child's resource name.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.zalvirex.btv.R;

import tv.obteza.core.presentation.common.customview.BigProgress;

public final class BaseNewListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public BaseNewListBinding(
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
    public static BaseNewListBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseNewListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never asked to attach, so it always returns the layout's own root, which
        // is what bind casts. The parent only supplies layout params. Attaching happens through
        // addView below, and that call throws on a null parent when attachToParent is true.
        View v = inflater
                .inflate(
                        R.layout.fragment_base_new_list,
                        parent,
                        false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);

    }

    @NonNull
    public static BaseNewListBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in a fixed order, and the first one that fails decides which id is
        // reported. The block is left by break only on failure, because success returns from
        // inside it.
        missingId:
        {
            BigProgress pbSearchLoading = ViewBindings.findChildViewById(rootView, R.id.pbSearchLoading);
            if (pbSearchLoading != null) {
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
                if (recyclerView != null) {
                    SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.swipeRefreshLayout);
                    if (swipeRefreshLayout != null) {
                        TextView tvEmptyView = ViewBindings.findChildViewById(rootView, R.id.tvEmptyView);
                        if (tvEmptyView != null) {
                            // Only the root is stored, so the four lookups above act purely as
                            // presence checks. The cast throws ClassCastException if the layout's
                            // top element is not a RelativeLayout.
                            return new BaseNewListBinding(
                                    (RelativeLayout) rootView);
                        } else {
                            id = R.id.tvEmptyView;
                        }
                    } else {
                        id = R.id.swipeRefreshLayout;
                    }
                } else {
                    id = R.id.recyclerView;
                }
            } else {
                id = R.id.pbSearchLoading;
            }
            break missingId;
        }
        // getResourceName turns the integer id into its package:type/name form, so the message
        // names the child rather than a number.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
