/*
 * Binds fragment_search: a ConstraintLayout with a ComposeView for search tabs, a FrameLayout
 * container, a BigProgress loading indicator and an ImageView for the empty query state. bind
 * resolves the four ids in order and stores each one, or throws a NullPointerException naming the
 * first absent id; both inflate overloads end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.zalvirex.btv.R;

import tv.obteza.core.presentation.common.customview.BigProgress;

public final class SearchBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeSearchTabs;

  @NonNull
  public final FrameLayout flTabContainer;

  @NonNull
  public final BigProgress pbSearchLoading;

  /**
   * Typed as ImageView: the view under R.id.tvEmptyQueryView must be an ImageView or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvEmptyQueryView;

  public SearchBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeSearchTabs, @NonNull FrameLayout flTabContainer,
      @NonNull BigProgress pbSearchLoading, @NonNull ImageView tvEmptyQueryView) {
    this.rootView = rootView;
    this.composeSearchTabs = composeSearchTabs;
    this.flTabContainer = flTabContainer;
    this.pbSearchLoading = pbSearchLoading;
    this.tvEmptyQueryView = tvEmptyQueryView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root take layout params from the parent;
    // attaching happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookup order is composeSearchTabs, flTabContainer, pbSearchLoading, tvEmptyQueryView;
    // for example, with flTabContainer missing the message names it and the last two ids are never
    // looked up.
    missingId: {
      id = R.id.composeSearchTabs;
      ComposeView composeSearchTabs = ViewBindings.findChildViewById(rootView, id);
      if (composeSearchTabs == null) {
        break missingId;
      }

      id = R.id.flTabContainer;
      FrameLayout flTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTabContainer == null) {
        break missingId;
      }

      id = R.id.pbSearchLoading;
      BigProgress pbSearchLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbSearchLoading == null) {
        break missingId;
      }

      id = R.id.tvEmptyQueryView;
      ImageView tvEmptyQueryView = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyQueryView == null) {
        break missingId;
      }

      // Reached only after all four views are found; the root must be a ConstraintLayout, or this
      // cast throws ClassCastException.
      return new SearchBinding2((ConstraintLayout) rootView, composeSearchTabs, flTabContainer,
          pbSearchLoading, tvEmptyQueryView);
    }
    // id is converted to its resource name so the exception identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
