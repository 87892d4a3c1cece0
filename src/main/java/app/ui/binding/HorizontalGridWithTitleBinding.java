/*
 * Wraps the view_horizontal_grid_with_title layout, a RelativeLayout root holding a RecyclerView
 * and two text views, tvAll and tvTitle. inflate creates the tree, optionally adds it to the
 * parent, then binds it. bind requires all three child ids and throws a NullPointerException
 * naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.zalvirex.btv.R;

public final class HorizontalGridWithTitleBinding implements androidx.viewbinding.ViewBinding {
  public final RelativeLayout rootView;

  public final RecyclerView recyclerView;

  /**
   * tvAll is required in the layout just like the list and title; bind does not allow a layout
   * without it.
   */
  public final TextView tvAll;

  public final TextView tvTitle;

  public HorizontalGridWithTitleBinding(RelativeLayout rootView, RecyclerView recyclerView,
      TextView tvAll, TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvAll = tvAll;
    this.tvTitle = tvTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static HorizontalGridWithTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HorizontalGridWithTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_horizontal_grid_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HorizontalGridWithTitleBinding bind(View rootView) {
    int id;
    missingId: {
      // The RecyclerView is searched first, so if both it and a text view are missing, the message
      // names recyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvAll;
      TextView tvAll = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all three children are found.
      return new HorizontalGridWithTitleBinding((RelativeLayout) rootView, recyclerView, tvAll,
          tvTitle);
    }
    // getResourceName resolves the failing id through the root's own Resources, so the name comes
    // from the package that owns the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
