/*
 * Binds the view_actor_big_all layout, a FrameLayout root that must hold an ImageView with id
 * ivAvatar. Only the root is kept as a field; the avatar is looked up to prove it exists and is
 * then dropped.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import info.zalvirex.btv.R;

import androidx.viewbinding.ViewBinding;

public final class ViewActorBigAllBinding implements ViewBinding {
  public final FrameLayout rootView;

  public ViewActorBigAllBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ViewActorBigAllBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewActorBigAllBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_actor_big_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewActorBigAllBinding bind(View rootView) {
    int id;
    // id records the lookup in progress, so a break leaves it pointing at the missing view for the
    // message built after the block.
    missingId: {
      id = R.id.ivAvatar;
      ImageView ivAvatar = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other type throws
      // ClassCastException.
      return new ViewActorBigAllBinding((FrameLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
