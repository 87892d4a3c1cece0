/*
 * Wraps the view_ek_package_small layout, a CardView root with a poster image, a MaterialButton
 * and two text views. The inflate overloads build the tree and delegate to bind. bind resolves the
 * four required ids in order and throws a NullPointerException naming the first absent one, so a
 * returned binding never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;

import info.zalvirex.btv.R;

/**
 * Represent ek package small layout
 */
public final class EkPackageSmallBinding implements androidx.viewbinding.ViewBinding {
  public final CardView rootView;

  public final ImageView ivPoster;

  /**
   * Typed as MaterialButton, so the view under mbAboutPackage must be that class or a subclass, or
   * the cast in bind fails.
   */
  public final MaterialButton mbAboutPackage;

  public final TextView tvAboutFilm;

  public final TextView tvPackageDetails;

  public EkPackageSmallBinding(CardView rootView, ImageView ivPoster,
      MaterialButton mbAboutPackage, TextView tvAboutFilm, TextView tvPackageDetails) {
    this.rootView = rootView;
    this.ivPoster = ivPoster;
    this.mbAboutPackage = mbAboutPackage;
    this.tvAboutFilm = tvAboutFilm;
    this.tvPackageDetails = tvPackageDetails;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static EkPackageSmallBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EkPackageSmallBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ek_package_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EkPackageSmallBinding bind(View rootView) {
    int id;
    missingId: {
      // The lookups run in the order ivPoster, mbAboutPackage, tvAboutFilm, tvPackageDetails, and
      // that order decides which id is named when several are missing.
      id = R.id.ivPoster;
      ImageView ivPoster = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.mbAboutPackage;
      MaterialButton mbAboutPackage = (MaterialButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mbAboutPackage == null) {
        break missingId;
      }

      id = R.id.tvAboutFilm;
      TextView tvAboutFilm = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvAboutFilm == null) {
        break missingId;
      }

      id = R.id.tvPackageDetails;
      TextView tvPackageDetails = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvPackageDetails == null) {
        break missingId;
      }

      // The root is cast to CardView only after every child is found, so a wrong root type shows
      // up as ClassCastException only in a layout that has all four ids.
      return new EkPackageSmallBinding((CardView) rootView, ivPoster, mbAboutPackage, tvAboutFilm,
          tvPackageDetails);
    }
    // id holds the last id assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
