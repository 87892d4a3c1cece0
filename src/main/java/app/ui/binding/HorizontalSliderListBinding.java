/*
 * Wraps the view_horizontal_slider_list layout, a RelativeLayout root holding a DotsLineView, a
 * RecyclerView and a title TextView. inflate builds the tree and delegates to bind, which looks up
 * the three ids in order and throws a NullPointerException naming the first one that is missing.
 * The fields are filled only when every lookup succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import info.zalvirex.btv.R;

import tv.obteza.phone.presentation.items.list.horizontalslider.common.DotsLineView;

/**
 * Layout that represent since slider item as container
 */
public final class HorizontalSliderListBinding implements androidx.viewbinding.ViewBinding {
  public final RelativeLayout rootView;

  public final DotsLineView dotsLineView;

  public final RecyclerView recyclerView;

  /**
   * Filled from the view with id tvTitle; the field name drops the tv prefix.
   */
  public final TextView title;

  public HorizontalSliderListBinding(RelativeLayout rootView, DotsLineView dotsLineView,
      RecyclerView recyclerView, TextView title) {
    this.rootView = rootView;
    this.dotsLineView = dotsLineView;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static HorizontalSliderListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HorizontalSliderListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_horizontal_slider_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HorizontalSliderListBinding bind(View rootView) {
    int id;
    missingId: {
      // dotsLineView is searched first, then recyclerView, then tvTitle. That order decides which
      // id appears in the error when more than one is absent, for example dotsLineView when both
      // it and tvTitle are missing.
      id = R.id.dotsLineView;
      DotsLineView dotsLineView = (DotsLineView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dotsLineView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast on the root is the last check, after every child lookup has
      // passed.
      return new HorizontalSliderListBinding((RelativeLayout) rootView, dotsLineView, recyclerView,
          tvTitle);
    }
    // id was set just before the failing lookup, so it names the view that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
