/*
 * Binds activity_search and exposes its ConstraintLayout root, a FragmentContainerView and a
 * Toolbar. bind looks up these two children in order and constructs the binding only when both are
 * found. Otherwise a NullPointerException names the first one missing. Both inflate overloads
 * delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.zalvirex.btv.R;

public final class SearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FragmentContainerView container;

    @NonNull
    public final Toolbar toolbar;

    public SearchBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FragmentContainerView container,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Because the inflater never attaches, it returns the layout's own root. addView attaches
        // it afterwards when asked and needs a non-null parent.
        View v = inflater
                .inflate(
                        R.layout.activity_search,
                        parent,
                        false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);

    }

    @NonNull
    public static SearchBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before each lookup. A null container leaves id at R.id.container, and the
            // toolbar is never searched.
            id = R.id.container;
            FragmentContainerView container = ViewBindings.findChildViewById(rootView, R.id.container);
            if (container != null) {
                id = R.id.toolbar;
                Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                if (toolbar != null) {
                    // The cast requires a ConstraintLayout root.
                    return new SearchBinding(
                            (ConstraintLayout) rootView,
                            container,
                            toolbar);
                }
            }
            break missingId;
        }
        // This line is reached only through the break, with id naming the lookup that returned
        // null.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
