/*
 * Binds fragment_new_rec_block: a ConstraintLayout with a BigProgress loading indicator, a
 * RecyclerView and an empty-state TextView. inflate delegates to bind, which requires all three
 * ids in that order and keeps each as a field; the first one absent ends the search and is named
 * in the thrown NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.zalvirex.btv.R;

import tv.obteza.core.presentation.common.customview.BigProgress;

public final class NewBrineVikBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BigProgress pbSearchLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmptyView;

  public NewBrineVikBinding(@NonNull ConstraintLayout rootView,
      @NonNull BigProgress pbSearchLoading, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvEmptyView) {
    this.rootView = rootView;
    this.pbSearchLoading = pbSearchLoading;
    this.recyclerView = recyclerView;
    this.tvEmptyView = tvEmptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewBrineVikBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewBrineVikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root take layout params from the parent;
    // it is attached only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_rec_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewBrineVikBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Order matters for the error: with pbSearchLoading and tvEmptyView both missing, id is
    // R.id.pbSearchLoading at the break and tvEmptyView is never looked up.
    missingId: {
      id = R.id.pbSearchLoading;
      // The lookup is generic and the type is fixed by this assignment, so a view with this id but
      // of another type fails with ClassCastException here instead of returning null.
      BigProgress pbSearchLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbSearchLoading == null) {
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // children were found.
      return new NewBrineVikBinding((ConstraintLayout) rootView, pbSearchLoading, recyclerView,
          tvEmptyView);
    }
    // Reached only by a break; id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
