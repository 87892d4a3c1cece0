/*
 * Wraps activity_base_with_remote, whose root is a DrawerLayout, exposing a fragment container and
 * a toolbar as typed fields. bind checks three children in a fixed order (container,
 * controlDrawer, toolbar) and throws a NullPointerException naming the first one it cannot find.
 * inflate builds the view tree and routes its root through bind. controlDrawer must be present for
 * bind to succeed, but no field keeps it.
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

import info.zalvirex.btv.R;

import androidx.viewbinding.ViewBindings;

public final class BaseWithRemoteBinding implements ViewBinding {

    @NonNull
    public final DrawerLayout rootView;

    @NonNull
    public final FragmentContainerView container;

    @NonNull
    public final Toolbar toolbar;

    public BaseWithRemoteBinding(@NonNull DrawerLayout rootView, @NonNull FragmentContainerView container, @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.toolbar = toolbar;
    }

    @NonNull
    public static BaseWithRemoteBinding bind(@NonNull View rootView) {
        // Because id tracks the lookup in progress, a layout lacking controlDrawer yields a
        // message naming controlDrawer, not container.
        int id = R.id.container;
        FragmentContainerView container = (FragmentContainerView) ViewBindings.findChildViewById(rootView, R.id.container);
        if (container != null) {
            id = R.id.controlDrawer;
            FrameLayout controlDrawer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.controlDrawer);
            if (controlDrawer != null) {
                // The root is cast only after the first two children are found; a root that is not
                // a DrawerLayout throws ClassCastException here instead of the missing-view
                // exception.
                DrawerLayout drawerLayout = (DrawerLayout) rootView;
                id = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                if (toolbar != null) {
                    return new BaseWithRemoteBinding(drawerLayout, container, toolbar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static BaseWithRemoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseWithRemoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and then calling addView keeps the root returned by inflate equal to
        // this layout's root, which bind expects.
        View root = inflater.inflate(R.layout.activity_base_with_remote, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return this.rootView;
    }
}
