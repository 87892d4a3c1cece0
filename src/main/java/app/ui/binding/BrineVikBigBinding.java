/*
 * Wraps the view_rec_block_big layout, whose root must be a CardView, and exposes its single
 * poster ImageView. A caller either inflates the layout, which then calls bind, or calls bind on a
 * tree it already has. bind fails with a NullPointerException naming the missing id when ivPoster
 * is not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import info.zalvirex.btv.R;

/**
 * Related Content item with poster only
 */
public final class BrineVikBigBinding implements androidx.viewbinding.ViewBinding {
  public final CardView rootView;

  public final ImageView poster;

  public BrineVikBigBinding(CardView rootView, ImageView poster) {
    this.rootView = rootView;
    this.poster = poster;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static BrineVikBigBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BrineVikBigBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still
    // supplies its layout params. Attaching, when asked, happens just below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_rec_block_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BrineVikBigBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ivPoster;
      ImageView poster = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (poster == null) {
        break missingId;
      }

      return new BrineVikBigBinding((CardView) rootView, poster);
    }
    // This is reached only through the break, so id still holds the id that failed, and
    // getResourceName turns that number into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
