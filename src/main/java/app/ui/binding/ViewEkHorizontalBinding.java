/*
 * Binds the view_ek_horizontal layout: a LinearLayout root holding play and progress frames, a
 * poster image, a RoundProgress, and subtitle, padding and title text views. bind checks nine
 * children in order and throws on the first one missing. Seven become fields, while ivSendIcon and
 * tvFree must exist but are not stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.zalvirex.btv.R;

import androidx.viewbinding.ViewBinding;
import tv.obteza.phone.presentation.common.customview.RoundProgress;

public final class ViewEkHorizontalBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * play is backed by flPlay; progressContainer is backed by flProgress, a FrameLayout distinct
   * from the progress field below.
   */
  public final FrameLayout play;

  public final FrameLayout progressContainer;

  public final ImageView poster;

  /**
   * RoundProgress is a custom view type. The lookup cast throws ClassCastException if the layout
   * holds another view type under id progress.
   */
  public final RoundProgress progress;

  public final TextView subtitle;

  /**
   * Backed by tvSubtitlePaddingHack and kept beside subtitle as its own field.
   */
  public final TextView subtitlePadding;

  public final TextView title;

  public ViewEkHorizontalBinding(LinearLayout rootView, FrameLayout play,
      FrameLayout progressContainer, ImageView poster, RoundProgress progress, TextView subtitle,
      TextView subtitlePadding, TextView title) {
    this.rootView = rootView;
    this.play = play;
    this.progressContainer = progressContainer;
    this.poster = poster;
    this.progress = progress;
    this.subtitle = subtitle;
    this.subtitlePadding = subtitlePadding;
    this.title = title;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewEkHorizontalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewEkHorizontalBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The one-argument overload passes a null parent, so the inflated root gets no parent-based
    // layout params until it is added elsewhere.
    View root = inflater.inflate(R.layout.view_ek_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewEkHorizontalBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.flPlay;
      FrameLayout play = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.flProgress;
      FrameLayout progressContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.ivPoster;
      ImageView poster = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      // ivSendIcon and tvFree below are required by bind but not kept. Deleting either from the
      // layout makes every bind throw.
      id = R.id.ivSendIcon;
      ImageView ivSendIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivSendIcon == null) {
        break missingId;
      }

      id = R.id.progress;
      RoundProgress progress = (RoundProgress) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvFree;
      TextView tvFree = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView subtitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The id and the field name differ: tvSubtitlePaddingHack is exposed as subtitlePadding.
      id = R.id.tvSubtitlePaddingHack;
      TextView subtitlePadding = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitlePadding == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewEkHorizontalBinding((LinearLayout) rootView, play, progressContainer, poster,
          progress, subtitle, subtitlePadding, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
