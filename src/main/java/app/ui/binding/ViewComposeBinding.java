/*
 * Binds the view_compose layout, whose root is itself a ComposeView. There are no children to
 * find, so bind only rejects null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import info.zalvirex.btv.R;

import androidx.viewbinding.ViewBinding;

public final class ViewComposeBinding implements ViewBinding {
  public final ComposeView rootView;

  public final ComposeView composeView;

  public ViewComposeBinding(ComposeView rootView, ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  public ComposeView getRoot() {
    return rootView;
  }

  public static ViewComposeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewComposeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewComposeBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object fills both fields: rootView and composeView are one ComposeView. A root that
    // is not a ComposeView throws ClassCastException here.
    ComposeView composeView = (ComposeView) rootView;

    return new ViewComposeBinding((ComposeView) rootView, composeView);
  }
}
