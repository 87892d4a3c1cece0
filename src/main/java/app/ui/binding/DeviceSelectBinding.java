/*
 * Inflates fragment_device_select and resolves its close button, list and empty-state text into
 * final fields. inflate always ends in bind, and bind succeeds only when all three child ids are
 * found under a FrameLayout root; otherwise it throws a NullPointerException naming the first id
 * that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.zalvirex.btv.R;

public final class DeviceSelectBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmptyView;

  public DeviceSelectBinding(@NonNull FrameLayout rootView, @NonNull ImageButton closeButton,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvEmptyView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.tvEmptyView = tvEmptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root take layout params from the parent;
    // it is added to the parent afterwards only if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_device_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The ids are checked in a fixed order, and id is reassigned before each lookup, so after a
    // break it holds the one that failed: if closeButton is found but recyclerView is not, the
    // message names recyclerView and tvEmptyView is never searched.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvEmptyView;
      TextView tvEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException here, after
      // all three children were found.
      return new DeviceSelectBinding((FrameLayout) rootView, closeButton, recyclerView,
          tvEmptyView);
    }
    // Reached only through a break; the numeric id is turned into its full resource name so the
    // exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
