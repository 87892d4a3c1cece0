/*
 * Wraps the view_ek_list_item layout, a CardView root holding a poster, a sticker, a rating row
 * and three text views. inflate builds the tree and passes it to bind. bind looks up each required
 * id in a fixed order and stops at the first one that is absent, throwing a NullPointerException
 * with that id's resource name. The binding holds only plain view references, so it stays valid as
 * long as the inflated tree does.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import info.zalvirex.btv.R;

import tv.obteza.core.presentation.common.customview.FixedRatioFrameLayout;

/**
 * Represent ek list item layout
 */
public final class EkListItemBinding implements androidx.viewbinding.ViewBinding {
  public final CardView rootView;

  /**
   * Holds the same CardView instance as rootView, because bind passes the one cast root for both
   * parameters.
   */
  public final CardView root;

  public final ImageView ivEkPoster;

  public final ImageView ivSticker;

  public final LinearLayout llRating;

  public final TextView tvCountriesWithYear;

  public final TextView tvRating;

  public final TextView tvTitle;

  public EkListItemBinding(CardView rootView, CardView root, ImageView ivEkPoster,
      ImageView ivSticker, LinearLayout llRating, TextView tvCountriesWithYear,
      TextView tvRating, TextView tvTitle) {
    this.rootView = rootView;
    this.root = root;
    this.ivEkPoster = ivEkPoster;
    this.ivSticker = ivSticker;
    this.llRating = llRating;
    this.tvCountriesWithYear = tvCountriesWithYear;
    this.tvRating = tvRating;
    this.tvTitle = tvTitle;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static EkListItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static EkListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ek_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static EkListItemBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException even when every child id is present.
      CardView root = (CardView) rootView;

      // Each step stores the id before searching, so whichever lookup comes back null leaves its
      // own id behind for the error message. For example, a layout missing ivSticker breaks out
      // after ivEkPoster succeeds and reports ivSticker.
      id = R.id.ivEkPoster;
      ImageView ivEkPoster = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivEkPoster == null) {
        break missingId;
      }

      id = R.id.ivSticker;
      ImageView ivSticker = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivSticker == null) {
        break missingId;
      }

      id = R.id.llRating;
      LinearLayout llRating = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llRating == null) {
        break missingId;
      }

      // rlItemRevolver must exist and be a FixedRatioFrameLayout for bind to succeed, even though
      // no field of the binding holds it.
      id = R.id.rlItemRevolver;
      FixedRatioFrameLayout rlItemRevolver = (FixedRatioFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rlItemRevolver == null) {
        break missingId;
      }

      id = R.id.tvCountriesWithYear;
      TextView tvCountriesWithYear = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCountriesWithYear == null) {
        break missingId;
      }

      id = R.id.tvRating;
      TextView tvRating = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The single root reference fills both the rootView and the root parameters.
      return new EkListItemBinding(root, root, ivEkPoster, ivSticker, llRating,
          tvCountriesWithYear, tvRating, tvTitle);
    }
    // Only the first missing id is reported; any later required ids are never checked once the
    // break is taken.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
