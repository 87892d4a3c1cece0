/*
 * Binds fragment_promo_code_new: a FrameLayout with an activate MaterialButton and a code
 * EditText. inflate passes the inflated root to bind, which finds both views in order and returns
 * them as final fields, or throws a NullPointerException naming the first id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import info.zalvirex.btv.R;

public final class PromoCodeNewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnActivate;

  @NonNull
  public final EditText etCode;

  public PromoCodeNewBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnActivate,
      @NonNull EditText etCode) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.etCode = etCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoCodeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromoCodeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root take layout params from the parent;
    // attaching happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_promo_code_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromoCodeNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // btnActivate is checked before etCode, so when both are missing the exception names
    // btnActivate.
    missingId: {
      id = R.id.btnActivate;
      MaterialButton btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.etCode;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new PromoCodeNewBinding((FrameLayout) rootView, btnActivate, etCode);
    }
    // id holds the failed lookup's value and is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
