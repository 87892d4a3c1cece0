/*
 * Wraps the view_producers layout, a LinearLayout root containing the tvProducers TextView.
 * inflate builds and binds the tree, and bind throws a NullPointerException naming tvProducers
 * when that view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.zalvirex.btv.R;

/**
 * Represent the line from Ek item description contains the producer entities
 */
public final class ProducersBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout rootView;

  public final TextView tvProducers;

  public ProducersBinding(LinearLayout rootView, TextView tvProducers) {
    this.rootView = rootView;
    this.tvProducers = tvProducers;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProducersBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProducersBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A null parent, as the one-argument overload passes, inflates without parent layout params;
    // attachToParent must stay false in that case, or addView is called on null.
    View root = inflater.inflate(R.layout.view_producers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProducersBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.tvProducers;
      TextView tvProducers = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvProducers == null) {
        break missingId;
      }

      // Casting to LinearLayout makes that root type part of the contract, so a layout whose root
      // is of another type fails with ClassCastException.
      return new ProducersBinding((LinearLayout) rootView, tvProducers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
