/*
 * Binds activity_content_scale, whose root is a DrawerLayout, and exposes the fragment container,
 * the control drawer frame and the toolbar. bind checks four children in order: container,
 * controlDrawer, toolbar and toolbarContainer. It builds the binding only when all four exist, and
 * toolbarContainer is required but never stored. Both inflate overloads route through bind, so the
 * same checks apply however the view was created.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.zalvirex.btv.R;

public final class ContentScaleBinding implements ViewBinding {
    @NonNull
    public final DrawerLayout rootView;

    @NonNull
    public final FragmentContainerView container;

    @NonNull
    public final FrameLayout controlDrawer;

    @NonNull
    public final Toolbar toolbar;

    public ContentScaleBinding(
            @NonNull DrawerLayout rootView,
            @NonNull FragmentContainerView container,
            @NonNull FrameLayout controlDrawer,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.controlDrawer = controlDrawer;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentScaleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentScaleBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root gets matching layout params. Attachment happens
        // afterwards through addView when requested, and that call fails if parent is null.
        View v = inflater
                .inflate(
                        R.layout.activity_content_scale,
                        parent,
                        false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);

    }

    @NonNull
    public static ContentScaleBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before each lookup, so when a lookup returns null and the nested ifs fall
            // through to the break, id still names the child that was not found. Example: if
            // container and controlDrawer are found but toolbar is null, id holds R.id.toolbar and
            // the message names it.
            id = R.id.container;
            FragmentContainerView container = ViewBindings.findChildViewById(rootView, R.id.container);
            if (container != null) {
                id = R.id.controlDrawer;
                FrameLayout controlDrawer = ViewBindings.findChildViewById(rootView, R.id.controlDrawer);
                if (controlDrawer != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                    if (toolbar != null) {
                        id = R.id.toolbarContainer;
                        // toolbarContainer has no field or constructor slot. It is fetched only so
                        // that its absence stops binding.
                        FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, R.id.toolbarContainer);
                        if (toolbarContainer != null) {
                            // The cast requires a DrawerLayout at the top of the layout.
                            return new ContentScaleBinding(
                                    (DrawerLayout) rootView,
                                    container,
                                    controlDrawer,
                                    toolbar);
                        }
                    }
                }
            }
            break missingId;
        }
        // This line is reached only through the break, so id always holds the id of a lookup that
        // returned null.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
