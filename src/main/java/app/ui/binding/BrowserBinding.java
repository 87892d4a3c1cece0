/*
 * Binds the fragment_browser layout and exposes its LinearLayout root, the Toolbar and the WebView
 * as fields. Either inflate overload ends in bind, which looks up the toolbar first and then the
 * web view. The first one missing is named in a NullPointerException, so a constructed binding
 * always holds both.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.zalvirex.btv.R;

public final class BrowserBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final WebView webView;

    public BrowserBinding(
            @NonNull LinearLayout rootView,
            @NonNull Toolbar toolbar,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BrowserBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false so the inflater returns the inflated root itself. When attachToParent
        // is set, addView attaches it afterwards, which requires a non-null parent.
        View v = inflater
                .inflate(
                        R.layout.fragment_browser,
                        parent,
                        false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);

    }

    @NonNull
    public static BrowserBinding bind(@NonNull View rootView) {
        int id;
        // Here id is assigned in the else branch of whichever check failed. A missing toolbar sets
        // R.id.toolbar, and the web view lookup never runs.
        missingId:
        {
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar != null) {
                WebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
                if (webView != null) {
                    // The cast assumes the layout's top element is a LinearLayout and throws
                    // ClassCastException otherwise.
                    return new BrowserBinding(
                            (LinearLayout) rootView,
                            toolbar,
                            webView);
                } else {
                    id = R.id.webView;
                }
            } else {
                id = R.id.toolbar;
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
