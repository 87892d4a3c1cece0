/*
 * Binds fragment_tv_page, a RelativeLayout whose bind requires six ids: a BigProgress, a
 * RecyclerView, two SwitchCompat toggles, a SwipeRefreshLayout and an empty-state TextView. Only
 * the two switches are kept as fields; the other four must still exist, or bind throws a
 * NullPointerException naming the first one missing in lookup order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.zalvirex.btv.R;

import tv.obteza.core.presentation.common.customview.BigProgress;

public final class TvPageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat swIsFavorite;

  @NonNull
  public final SwitchCompat swIsHD;

  /**
   * Takes just the root and the two switches; the other views that bind verifies have no field
   * here.
   */
  public TvPageBinding(@NonNull RelativeLayout rootView, @NonNull SwitchCompat swIsFavorite,
      @NonNull SwitchCompat swIsHD) {
    this.rootView = rootView;
    this.swIsFavorite = swIsFavorite;
    this.swIsHD = swIsHD;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TvPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TvPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root take layout params from the parent;
    // attaching happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_tv_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TvPageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, a layout missing only swipeRefreshLayout passes the first four checks and
    // throws naming swipeRefreshLayout; tvEmptyView is then not searched.
    missingId: {
      id = R.id.pbSearchLoading;
      BigProgress pbSearchLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbSearchLoading == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swIsFavorite;
      SwitchCompat swIsFavorite = ViewBindings.findChildViewById(rootView, id);
      if (swIsFavorite == null) {
        break missingId;
      }

      id = R.id.swIsHD;
      SwitchCompat swIsHD = ViewBindings.findChildViewById(rootView, id);
      if (swIsHD == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // The lookups search the whole tree below the root at any depth, so how these views are
      // nested inside one another does not affect bind.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvEmptyView;
      TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all six
      // views were found.
      return new TvPageBinding((RelativeLayout) rootView, swIsFavorite, swIsHD);
    }
    // id holds the value from the failed step and is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
