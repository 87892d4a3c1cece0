/*
 * Wraps the view_recommendation_list layout, a RelativeLayout root holding a RecyclerView and the
 * tvAll and tvTitle text views. The inflate overloads create the tree and always finish in bind.
 * bind needs all three ids and throws a NullPointerException naming the first one it cannot find,
 * so no field of a returned binding is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.zalvirex.btv.R;

/**
 * Horizontal layout that represent Recommendation collection and title for them.
 */
public final class RecommendationListBinding implements androidx.viewbinding.ViewBinding {
  public final RelativeLayout rootView;

  public final RecyclerView recyclerView;

  /**
   * tvAll is mandatory. A layout variant without it cannot be bound by this class.
   */
  public final TextView tvAll;

  public final TextView tvTitle;

  public RecommendationListBinding(RelativeLayout rootView, RecyclerView recyclerView,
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

  public static RecommendationListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RecommendationListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_recommendation_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecommendationListBinding bind(View rootView) {
    int id;
    missingId: {
      // Lookups go recyclerView, tvAll, tvTitle. A layout lacking only tvTitle passes the first
      // two and then reports tvTitle.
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

      // The RelativeLayout cast comes after the child checks, so a wrong root type is reported
      // only when all three children exist.
      return new RecommendationListBinding((RelativeLayout) rootView, recyclerView, tvAll, tvTitle);
    }
    // id keeps the value of the failed lookup because each step assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
