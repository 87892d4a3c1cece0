/*
 * Wraps the CardView root of the item_all_films layout, which has no child views to look up.
 * inflate builds the view and bind casts it, so a root of any other type throws
 * ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import info.zalvirex.btv.R;

import androidx.viewbinding.ViewBinding;

public final class ItemAllFilmsBinding implements ViewBinding {
  public final CardView rootView;

  public ItemAllFilmsBinding(CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  public CardView getRoot() {
    return rootView;
  }

  public static ItemAllFilmsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemAllFilmsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root, and attaching is
    // done by hand below. attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.item_all_films, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAllFilmsBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemAllFilmsBinding((CardView) rootView);
  }
}
