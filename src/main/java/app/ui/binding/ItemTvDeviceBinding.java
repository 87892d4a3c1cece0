/*
 * Inflates or binds the item_tv_device layout, whose LinearLayout root must contain a TextView
 * with id tvDeviceTitle. The one-argument inflate delegates to the three-argument one, which calls
 * bind. bind looks up the child and throws if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.zalvirex.btv.R;

import androidx.viewbinding.ViewBinding;

public final class ItemTvDeviceBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final TextView tvDeviceTitle;

  public ItemTvDeviceBinding(LinearLayout rootView, TextView tvDeviceTitle) {
    this.rootView = rootView;
    this.tvDeviceTitle = tvDeviceTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemTvDeviceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemTvDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tv_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemTvDeviceBinding bind(View rootView) {
    int id;
    // In this labeled block, a failed lookup breaks out with id still set to the missing view, so
    // the code after the block can name it in the exception.
    missingId: {
      id = R.id.tvDeviceTitle;
      TextView tvDeviceTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTitle == null) {
        break missingId;
      }

      return new ItemTvDeviceBinding((LinearLayout) rootView, tvDeviceTitle);
    }
    // getResourceName turns the numeric id into its full name, in the form package:type/entry, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
