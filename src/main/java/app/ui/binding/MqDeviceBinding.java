/*
 * Wraps the view_mq_device layout, a LinearLayout root with device and status icons, a status row
 * and two text views. inflate creates the tree and passes it to bind, which checks six ids in a
 * fixed order. Any absent id stops binding with a NullPointerException naming it, and five of the
 * found views are kept as fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.zalvirex.btv.R;

/**
 * Represent each <code>Device</code> list item
 */
public final class MqDeviceBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout rootView;

  public final ImageView ivDeviceIcon;

  public final ImageView ivDeviceStatusIcon;

  public final LinearLayout llStatus;

  public final TextView tvDeviceStatus;

  public final TextView tvTitle;

  public MqDeviceBinding(LinearLayout rootView, ImageView ivDeviceIcon,
      ImageView ivDeviceStatusIcon, LinearLayout llStatus, TextView tvDeviceStatus,
      TextView tvTitle) {
    this.rootView = rootView;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivDeviceStatusIcon = ivDeviceStatusIcon;
    this.llStatus = llStatus;
    this.tvDeviceStatus = tvDeviceStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MqDeviceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MqDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_mq_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MqDeviceBinding bind(View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so the error names the view that failed. If, for instance,
      // ivDeviceIcon and llStatus are both missing, only ivDeviceIcon is reported.
      id = R.id.ivDeviceIcon;
      ImageView ivDeviceIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.ivDeviceStatusIcon;
      ImageView ivDeviceStatusIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceStatusIcon == null) {
        break missingId;
      }

      // ivRemove must be present as an ImageView for bind to succeed, although the binding does
      // not expose it.
      id = R.id.ivRemove;
      ImageView ivRemove = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.llStatus;
      LinearLayout llStatus = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = R.id.tvDeviceStatus;
      TextView tvDeviceStatus = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here and stored as rootView. llStatus is a separate
      // LinearLayout found below the root.
      return new MqDeviceBinding((LinearLayout) rootView, ivDeviceIcon, ivDeviceStatusIcon,
          llStatus, tvDeviceStatus, tvTitle);
    }
    // Reached only by breaking out of the labeled block, so a successful bind never builds a
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
