/*
 * Binds activity_filters, a DrawerLayout-rooted layout, and exposes only the root and the
 * ConstraintLayout main container. bind requires four children, checked in this order: container,
 * controlDrawer, mainContainer and toolbar. It stores just mainContainer, so the other three serve
 * as presence checks. Any missing child stops binding with a NullPointerException that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.zalvirex.btv.R;

public final class FiltersBinding implements ViewBinding {
    @NonNull
    public final DrawerLayout rootView;

    @NonNull
    public final ConstraintLayout mainContainer;

    public FiltersBinding(
            @NonNull DrawerLayout rootView,
            @NonNull ConstraintLayout mainContainer) {
        this.rootView = rootView;
        this.mainContainer = mainContainer;
    }

    @NonNull
    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FiltersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FiltersBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params here. When attachToParent is true, addView
        // attaches the root afterwards and needs a non-null parent.
        View v = inflater
                .inflate(
                        R.layout.activity_filters,
                        parent,
                        false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);

    }

    @NonNull
    public static FiltersBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Each id assignment comes before its lookup. If mainContainer is absent, for example,
            // the chain stops with id equal to R.id.mainContainer and the toolbar is never looked
            // up.
            id = R.id.container;
            FragmentContainerView container = ViewBindings.findChildViewById(rootView, R.id.container);
            if (container != null) {
                id = R.id.controlDrawer;
                FrameLayout controlDrawer = ViewBindings.findChildViewById(rootView, R.id.controlDrawer);
                if (controlDrawer != null) {
                    id = R.id.mainContainer;
                    ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, R.id.mainContainer);
                    if (mainContainer != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                        if (toolbar != null) {
                            // The cast requires a DrawerLayout root. The toolbar found just above
                            // is checked but not passed on.
                            return new FiltersBinding(
                                    (DrawerLayout) rootView,
                                    mainContainer);
                        }
                    }
                }
            }
            break missingId;
        }
        // The id resolves to its full resource name, so the error identifies the layout child by
        // name.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
