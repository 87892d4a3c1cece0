/*
 * Holds the view_actor_big layout: a LinearLayout root with an avatar image and name and role text
 * views. inflate builds the tree from the layout and hands the root to bind. bind finds the three
 * children by id in a fixed order and throws at the first one that is missing.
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

public final class ViewActorBigBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView avatar;

  public final TextView name;

  public final TextView role;

  public ViewActorBigBinding(LinearLayout rootView, ImageView avatar, TextView name,
      TextView role) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.role = role;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewActorBigBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewActorBigBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent. The view is then added by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_actor_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewActorBigBinding bind(View rootView) {
    int id;
    // Lookups run ivAvatar, then tvName, then tvRole. If both avatar and name are missing, the
    // error names only ivAvatar, because the first break wins.
    missingId: {
      id = R.id.ivAvatar;
      ImageView avatar = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView name = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tvRole;
      TextView role = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (role == null) {
        break missingId;
      }

      return new ViewActorBigBinding((LinearLayout) rootView, avatar, name, role);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
