/*
 * Wraps the view_ek_horizontal_slider layout, whose root must be a FrameLayout, and exposes the
 * FixedRatioImageView found under id ivPoster. Both inflate overloads end in bind, so a layout
 * that lacks ivPoster fails with a NullPointerException naming it rather than handing back a
 * binding with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import info.zalvirex.btv.R;

import tv.obteza.phone.presentation.common.customview.FixedRatioImageView;

/**
 * Represent since item layout for Horizontal Slider
 */
public final class EkHorizontalSliderBinding implements androidx.viewbinding.ViewBinding {
  public final FrameLayout rootView;

  public final FixedRatioImageView poster;

  public EkHorizontalSliderBinding(FrameLayout rootView, FixedRatioImageView poster) {
    this.rootView = rootView;
    this.poster = poster;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static EkHorizontalSliderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EkHorizontalSliderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached and added by hand only when attachToParent is true, so the
    // one-argument overload, which passes a null parent and false, never touches a parent.
    View root = inflater.inflate(R.layout.view_ek_horizontal_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EkHorizontalSliderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivPoster;
      // The lookup result is cast to FixedRatioImageView, so a view with this id of another type
      // raises ClassCastException rather than the missing-id error.
      FixedRatioImageView poster = (FixedRatioImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a tree with another root type fails here.
      return new EkHorizontalSliderBinding((FrameLayout) rootView, poster);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
