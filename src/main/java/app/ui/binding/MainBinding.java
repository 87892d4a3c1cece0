/*
 * Binds activity_main, a DrawerLayout root, and exposes a FrameLayout container, the drawer and
 * the toolbar. bind checks container, controlDrawer, exitDialog (a ComposeView) and toolbar in
 * that order. It builds the binding only when all four exist, and controlDrawer and exitDialog are
 * checked but not stored. The rootView and drawerLayout fields refer to one object, because the
 * root is passed for both.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.zalvirex.btv.R;

public final class MainBinding implements ViewBinding {
    @NonNull
    public final DrawerLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final Toolbar toolbar;

    public MainBinding(
            @NonNull DrawerLayout rootView,
            @NonNull FrameLayout container,
            @NonNull DrawerLayout drawerLayout,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.container = container;
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attachment is kept out of the inflater so bind always sees the layout root. addView does
        // it afterwards and needs a non-null parent.
        View v = inflater
                .inflate(
                        R.layout.activity_main,
                        parent,
                        false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);

    }

    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Preset ids mark the lookup in progress. If exitDialog is missing, for example, id
            // equals R.id.exitDialog when the nested ifs fall through to the break.
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
            if (container != null) {
                id = R.id.controlDrawer;
                FrameLayout controlDrawer = ViewBindings.findChildViewById(rootView, R.id.controlDrawer);
                if (controlDrawer != null) {
                    id = R.id.exitDialog;
                    ComposeView exitDialog = ViewBindings.findChildViewById(rootView, R.id.exitDialog);
                    if (exitDialog != null) {
                        id = R.id.toolbar;
                        Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                        if (toolbar != null) {
                            // The same root view fills rootView and drawerLayout, so code holding
                            // either reference acts on one DrawerLayout. The cast fails if the
                            // root is of another type.
                            return new MainBinding(
                                    (DrawerLayout) rootView,
                                    container,
                                    (DrawerLayout) rootView,
                                    toolbar);
                        }
                    }
                }
            }
            break missingId;
        }
        // This line is reached only after a null lookup, and the message carries that child's
        // resource name.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
