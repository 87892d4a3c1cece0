/*
 * Binds the view_all_roles layout, a LinearLayout root holding a counter TextView and a title
 * TextView. Both inflate overloads end in bind. bind checks tvCounter, then tvTitle, and builds
 * the binding only when both are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.zalvirex.btv.R;

import androidx.viewbinding.ViewBinding;

public final class ViewAllRolesBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView tvCounter;

  public final TextView tvTitle;

  public ViewAllRolesBinding(LinearLayout rootView, TextView tvCounter, TextView tvTitle) {
    this.rootView = rootView;
    this.tvCounter = tvCounter;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewAllRolesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewAllRolesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself rather than the parent,
    // which is what bind expects to receive.
    View root = inflater.inflate(R.layout.view_all_roles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewAllRolesBinding bind(View rootView) {
    int id;
    missingId: {
      // tvCounter is checked first, so when both views are missing the exception names tvCounter.
      id = R.id.tvCounter;
      TextView tvCounter = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewAllRolesBinding((LinearLayout) rootView, tvCounter, tvTitle);
    }
    // The message is the fixed prefix joined with the resource name of whichever id caused the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
