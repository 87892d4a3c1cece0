/*
 * Binds fragment_player, a FrameLayout holding a ComposeView, a DefaultDisplayController and a
 * DefaultVideoPlayer. bind requires all three ids under the root in that order, but the binding
 * stores only composeView and videoPlayer; a missing view stops the search, and its resource name
 * goes into the exception.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.zalvirex.btv.R;

import tv.obteza.core.service.player.DefaultVideoPlayer;
import tv.obteza.core.service.player.displaycontroller.DefaultDisplayController;

public final class PlayerBinding2 implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final DefaultVideoPlayer videoPlayer;

  public PlayerBinding2(@NonNull FrameLayout rootView, @NonNull ComposeView composeView,
      @NonNull DefaultVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root take layout params from the parent;
    // the root is added only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The checks run composeView, displayController, videoPlayer; for example, a layout without
    // displayController throws naming it even if videoPlayer is present, because the search stops
    // there.
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.displayController;
      // displayController must exist and be a DefaultDisplayController for bind to return, yet it
      // is not passed to the constructor and has no field.
      DefaultDisplayController displayController = ViewBindings.findChildViewById(rootView, id);
      if (displayController == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      DefaultVideoPlayer videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new PlayerBinding2((FrameLayout) rootView, composeView, videoPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
