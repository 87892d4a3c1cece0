/*
 * Wraps activity_billing, a FrameLayout root that must contain a pbLoading progress bar; only the
 * root is kept as a field. inflate builds the layout and passes its root to bind, which checks for
 * the progress bar and throws a NullPointerException naming pbLoading when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import info.zalvirex.btv.R;

import androidx.viewbinding.ViewBindings;

public final class BillingBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    public BillingBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static BillingBinding bind(@NonNull View rootView) {
        int id = R.id.pbLoading;
        // The progress bar is looked up only to prove it exists; the binding stores the root
        // alone.
        ProgressBar pbLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.pbLoading);
        if (pbLoading != null) {
            return new BillingBinding((FrameLayout) rootView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static BillingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BillingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the returned view is this layout's root; it is added to the parent
        // afterwards only when asked.
        View root = inflater.inflate(R.layout.activity_billing, parent, false);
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
