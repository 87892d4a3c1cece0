/*
 * Binds the view_actor layout, whose LinearLayout root must contain an avatar ImageView and three
 * TextViews for name, original name and role. Both inflate overloads end in bind. bind resolves
 * the children one by one and either builds the binding or throws a NullPointerException naming
 * the first absent id.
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

public final class ViewActorBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView avatar;

  public final TextView name;

  public final TextView nameOrigin;

  public final TextView role;

  public ViewActorBinding(LinearLayout rootView, ImageView avatar, TextView name,
      TextView nameOrigin, TextView role) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.name = name;
    this.nameOrigin = nameOrigin;
    this.role = role;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewActorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewActorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_actor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewActorBinding bind(View rootView) {
    int id;
    // Each step overwrites id before its lookup, so after a break id names the view that failed.
    // For example, if ivAvatar and tvName are found but tvNameOrigin is not, id is tvNameOrigin
    // and tvRole is never checked.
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

      id = R.id.tvNameOrigin;
      TextView nameOrigin = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameOrigin == null) {
        break missingId;
      }

      id = R.id.tvRole;
      TextView role = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (role == null) {
        break missingId;
      }

      return new ViewActorBinding((LinearLayout) rootView, avatar, name, nameOrigin, role);
    }
    // Resolving the name needs the root's Resources, so that work happens only on this failure
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
