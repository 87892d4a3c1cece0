/*
 * Wraps view_search, a LinearLayout search bar, exposing the text field etSearch and the clear
 * button ibClear. bind requires three children in order (etSearch, ibClear, ibMic) and throws a
 * NullPointerException naming the first one missing. inflate creates the layout and passes its
 * root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import info.zalvirex.btv.R;

import androidx.viewbinding.ViewBindings;

public final class SearchBarBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageButton ibClear;

    public SearchBarBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearch, @NonNull ImageButton ibClear) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ibClear = ibClear;
    }

    @NonNull
    public static SearchBarBinding bind(@NonNull View rootView) {
        // id follows the current lookup, so a bar without a clear button fails with a message
        // naming ibClear.
        int id = R.id.etSearch;
        EditText etSearch = (EditText) ViewBindings.findChildViewById(rootView, R.id.etSearch);
        if (etSearch != null) {
            id = R.id.ibClear;
            ImageButton ibClear = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.ibClear);
            if (ibClear != null) {
                // ibMic is a required child: if it is absent, bind throws even though the binding
                // has no field for it.
                id = R.id.ibMic;
                ImageButton ibMic = (ImageButton) ViewBindings.findChildViewById(rootView, R.id.ibMic);
                if (ibMic != null) {
                    // Only etSearch and ibClear are passed on; the root is cast to LinearLayout,
                    // so another root type throws ClassCastException.
                    return new SearchBarBinding((LinearLayout) rootView, etSearch, ibClear);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind sees this layout's root; addView attaches it only when the
        // caller asks.
        View root = inflater.inflate(R.layout.view_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
