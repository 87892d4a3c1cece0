/*
 * Binds the view_device layout, a LinearLayout root with two ImageViews, icon and selected, and a
 * title TextView. bind checks ivIcon, ivSelected and tvTitle in that order. It builds the binding
 * once all three are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.zalvirex.btv.R;

import androidx.viewbinding.ViewBinding;

public final class ViewDeviceBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView icon;

  /**
   * Backed by ivSelected, an ImageView separate from icon.
   */
  public final ImageView selected;

  public final TextView title;

  public ViewDeviceBinding(LinearLayout rootView, ImageView icon, ImageView selected,
      TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.selected = selected;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewDeviceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewDeviceBinding bind(View rootView) {
    int id;
    // A break leaves id at the failed lookup. For example, with ivIcon present and ivSelected
    // missing, the message names ivSelected and tvTitle is never checked.
    missingId: {
      id = R.id.ivIcon;
      ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView selected = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout; another root type throws ClassCastException.
      return new ViewDeviceBinding((LinearLayout) rootView, icon, selected, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
