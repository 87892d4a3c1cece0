/*
 * Binds the view_actor_detail layout: a FrameLayout root with two image buttons, an avatar and
 * four text views for birthday, name, original name and role. bind checks eight children by id in
 * order and throws on the first one absent. Seven are kept as fields; llSocial must exist but is
 * not stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.zalvirex.btv.R;

import androidx.viewbinding.ViewBinding;

public final class ViewActorDetailBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * Field names drop the id prefixes: instagram is ibInstagram, twitter is ibTwitter, avatar is
   * ivAvatar and originalName is tvOriginalName.
   */
  public final ImageButton instagram;

  public final ImageButton twitter;

  public final ImageView avatar;

  public final TextView birthday;

  public final TextView name;

  public final TextView originalName;

  public final TextView role;

  public ViewActorDetailBinding(FrameLayout rootView, ImageButton instagram, ImageButton twitter,
      ImageView avatar, TextView birthday, TextView name, TextView originalName, TextView role) {
    this.rootView = rootView;
    this.instagram = instagram;
    this.twitter = twitter;
    this.avatar = avatar;
    this.birthday = birthday;
    this.name = name;
    this.originalName = originalName;
    this.role = role;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ViewActorDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewActorDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the caller's flag alone decides attaching. parent
    // still shapes the root's layout params, and a null parent with attachToParent true fails in
    // addView.
    View root = inflater.inflate(R.layout.view_actor_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewActorDetailBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ibInstagram;
      ImageButton instagram = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.ibTwitter;
      ImageButton twitter = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (twitter == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView avatar = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // llSocial is checked only for presence. Removing it from the layout makes bind throw, even
      // though no field refers to it.
      id = R.id.llSocial;
      LinearLayout llSocial = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llSocial == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView birthday = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView name = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tvOriginalName;
      TextView originalName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (originalName == null) {
        break missingId;
      }

      id = R.id.tvRole;
      TextView role = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (role == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root, matching the rootView field type; another root type
      // throws ClassCastException.
      return new ViewActorDetailBinding((FrameLayout) rootView, instagram, twitter, avatar, birthday,
          name, originalName, role);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
