/*
 * Wraps the view_horizontal_ek layout, a LinearLayout root for a content row with poster, like
 * controls, rating container and several text views. inflate builds the tree and hands it to bind.
 * bind checks twelve ids in a fixed order and throws a NullPointerException naming the first one
 * absent. Nine of the found views go into fields, several under names that differ from their ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import info.zalvirex.btv.R;

import tv.obteza.phone.old.ui.view.TriggerButton;

/**
 * Represent horizontal content list layout
 */
public final class HorizontalEkBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout rootView;

  public final ImageButton likeButton;

  public final ImageView poster;

  public final LinearLayout ratingContainer;

  public final TriggerButton likeToggle;

  public final TextView slogan;

  public final TextView countriesWithYear;

  public final TextView genre;

  public final TextView rating;

  public final TextView title;

  /**
   * Parameter order matches the field order, not the lookup order in bind, so callers that
   * construct a binding directly must pass the views in this sequence.
   */
  public HorizontalEkBinding(LinearLayout rootView, ImageButton likeButton, ImageView poster,
      LinearLayout ratingContainer, TriggerButton likeToggle, TextView slogan,
      TextView countriesWithYear, TextView genre, TextView rating, TextView title) {
    this.rootView = rootView;
    this.likeButton = likeButton;
    this.poster = poster;
    this.ratingContainer = ratingContainer;
    this.likeToggle = likeToggle;
    this.slogan = slogan;
    this.countriesWithYear = countriesWithYear;
    this.genre = genre;
    this.rating = rating;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static HorizontalEkBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HorizontalEkBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_horizontal_ek, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HorizontalEkBinding bind(View rootView) {
    int id;
    missingId: {
      // flItemContent has to exist as a FrameLayout for bind to return, although no field keeps
      // it.
      id = R.id.flItemContent;
      FrameLayout flItemContent = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (flItemContent == null) {
        break missingId;
      }

      // The view with id ibLike is stored as likeButton, and further down tbLike becomes
      // likeToggle, ivEkPoster becomes poster and tvContentSlogan becomes slogan.
      id = R.id.ibLike;
      ImageButton likeButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.ivEkPoster;
      ImageView poster = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      id = R.id.llContainerRating;
      LinearLayout llContainerRating = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llContainerRating == null) {
        break missingId;
      }

      // Here rlItemRevolver is cast to RelativeLayout, so this layout needs that type under the id
      // even where another binding in the package expects a different class.
      id = R.id.rlItemRevolver;
      RelativeLayout rlItemRevolver = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rlItemRevolver == null) {
        break missingId;
      }

      id = R.id.tbLike;
      TriggerButton likeToggle = (TriggerButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (likeToggle == null) {
        break missingId;
      }

      id = R.id.tvContentSlogan;
      TextView slogan = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (slogan == null) {
        break missingId;
      }

      id = R.id.tvCountriesWithYear;
      TextView countriesWithYear = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (countriesWithYear == null) {
        break missingId;
      }

      id = R.id.tvGenre;
      TextView genre = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (genre == null) {
        break missingId;
      }

      id = R.id.tvRating;
      TextView rating = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // tvType is the last required id. A layout without it gets through every earlier lookup and
      // then reports tvType.
      id = R.id.tvType;
      TextView tvType = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // llContainerRating is passed as ratingContainer. Only the views named in the constructor
      // end up in the binding.
      return new HorizontalEkBinding((LinearLayout) rootView, likeButton, poster, llContainerRating,
          likeToggle, slogan, countriesWithYear, genre, rating, title);
    }
    // The message always names exactly one id, the first in lookup order that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
