/*
 * Binds the view_default_navigation_item layout: a LinearLayout root with an icon ImageView and a
 * title TextView. inflate creates the tree and passes the root to bind. bind looks up ivIcon, then
 * tvTitle, and throws a NullPointerException naming the first missing id.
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

public final class ViewDefaultNavigationItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Fields are named icon and title, while the layout ids are ivIcon and tvTitle.
   */
  public final ImageView icon;

  public final TextView title;

  public ViewDefaultNavigationItemBinding(LinearLayout rootView, ImageView icon, TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewDefaultNavigationItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewDefaultNavigationItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false and adding by hand keeps the inflated layout root as the
    // value passed to bind, rather than the parent.
    View root = inflater.inflate(R.layout.view_default_navigation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewDefaultNavigationItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewDefaultNavigationItemBinding((LinearLayout) rootView, icon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
