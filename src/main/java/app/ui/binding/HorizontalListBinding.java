/*
 * Wraps the view_horizontal_list layout, whose root is itself a RecyclerView with no required
 * children. bind performs no id lookups; it only rejects a null root and casts it, so the one view
 * serves as both rootView and recyclerView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import info.zalvirex.btv.R;

/**
 * Layout that represent Horizontal List of content
 */
public final class HorizontalListBinding implements androidx.viewbinding.ViewBinding {
  public final RecyclerView rootView;

  /**
   * The same object as rootView; the two fields exist side by side for callers that refer to the
   * list by either name.
   */
  public final RecyclerView recyclerView;

  public HorizontalListBinding(RecyclerView rootView, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  public static HorizontalListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HorizontalListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_horizontal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HorizontalListBinding bind(View rootView) {
    // Without child lookups there is no missing-id path, so a null root is the only case reported
    // with a NullPointerException here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    return new HorizontalListBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
