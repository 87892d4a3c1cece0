/*
 * Binds fragment_tv_code: a FrameLayout with an activate MaterialButton, a code EditText and a
 * header TextView, the same views as PromoCodeNewBinding plus the header. bind finds the three in
 * order, stores each, and throws a NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import info.zalvirex.btv.R;

public final class TvCodeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnActivate;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final TextView tvHeader;

  public TvCodeBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnActivate,
      @NonNull EditText etCode, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnActivate = btnActivate;
    this.etCode = etCode;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root take layout params from the parent;
    // it is attached only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tv_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvCodeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // If etCode is missing, btnActivate has already been found, but the exception names etCode and
    // tvHeader is skipped.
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

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new TvCodeBinding((FrameLayout) rootView, btnActivate, etCode, tvHeader);
    }
    // The id left from the failed step becomes the resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
