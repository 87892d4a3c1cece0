/*
 * Binds the view_actor_header layout, a LinearLayout root with one required TextView, tvTitle.
 * inflate builds the view and optionally attaches it. bind then finds the title or throws an
 * exception naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.zalvirex.btv.R;

import androidx.viewbinding.ViewBinding;

public final class ViewActorHeaderBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView tvTitle;

  public ViewActorHeaderBinding(LinearLayout rootView, TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewActorHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewActorHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is given to the inflater only for layout params; attaching happens afterwards through
    // addView.
    View root = inflater.inflate(R.layout.view_actor_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewActorHeaderBinding bind(View rootView) {
    int id;
    // With a single lookup, a break can only mean tvTitle is absent, so the message always names
    // tvTitle.
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewActorHeaderBinding((LinearLayout) rootView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
