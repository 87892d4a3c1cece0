/*
 * Binds fragment_remote_control, a RelativeLayout with playback buttons, a poster, buffering and
 * position indicators, time and caption texts, and an included block of remote-control buttons.
 * bind looks up thirteen ids in a fixed order; eleven become fields, one of them a nested
 * RemoteControlButtonsBinding for the included block, while tvDeviceStatus and video_frame must
 * exist but are not stored. The first missing id stops the search and is named in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import info.zalvirex.btv.R;

import tv.obteza.core.presentation.common.customview.BigProgress;
import tv.obteza.core.presentation.common.customview.PlayerProgress;

public final class RemoteControlBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnSelectDevice;

  @NonNull
  public final ImageButton ibPause;

  @NonNull
  public final ImageButton ibPlay;

  @NonNull
  public final ImageButton ibPower;

  @NonNull
  public final ImageView ivPoster;

  @NonNull
  public final BigProgress pbBuffering;

  @NonNull
  public final PlayerProgress ppPosition;

  /**
   * Holds a binding object for the included view rather than the view itself; bind builds it from
   * the view found under R.id.remoteControlButtons.
   */
  @NonNull
  public final RemoteControlButtonsBinding remoteControlButtons;

  @NonNull
  public final TextView tvAllShowTime;

  @NonNull
  public final TextView tvContentCaption;

  @NonNull
  public final TextView tvCurrentShowTime;

  /**
   * The argument order must match the call at the end of bind; several parameters share the types
   * ImageButton or TextView, so swapping two of them still compiles but stores the wrong view in
   * each field.
   */
  public RemoteControlBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnSelectDevice, @NonNull ImageButton ibPause,
      @NonNull ImageButton ibPlay, @NonNull ImageButton ibPower, @NonNull ImageView ivPoster,
      @NonNull BigProgress pbBuffering, @NonNull PlayerProgress ppPosition,
      @NonNull RemoteControlButtonsBinding remoteControlButtons, @NonNull TextView tvAllShowTime,
      @NonNull TextView tvContentCaption, @NonNull TextView tvCurrentShowTime) {
    this.rootView = rootView;
    this.btnSelectDevice = btnSelectDevice;
    this.ibPause = ibPause;
    this.ibPlay = ibPlay;
    this.ibPower = ibPower;
    this.ivPoster = ivPoster;
    this.pbBuffering = pbBuffering;
    this.ppPosition = ppPosition;
    this.remoteControlButtons = remoteControlButtons;
    this.tvAllShowTime = tvAllShowTime;
    this.tvContentCaption = tvContentCaption;
    this.tvCurrentShowTime = tvCurrentShowTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the root take layout params from the parent;
    // the root is added only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_remote_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteControlBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id first and then looks it up, so a null result breaks with id naming that
    // step: if the first seven views are found and remoteControlButtons is absent, the message
    // names remoteControlButtons and none of the text views is searched.
    missingId: {
      id = R.id.btnSelectDevice;
      ImageButton btnSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectDevice == null) {
        break missingId;
      }

      id = R.id.ibPause;
      ImageButton ibPause = ViewBindings.findChildViewById(rootView, id);
      if (ibPause == null) {
        break missingId;
      }

      id = R.id.ibPlay;
      ImageButton ibPlay = ViewBindings.findChildViewById(rootView, id);
      if (ibPlay == null) {
        break missingId;
      }

      id = R.id.ibPower;
      ImageButton ibPower = ViewBindings.findChildViewById(rootView, id);
      if (ibPower == null) {
        break missingId;
      }

      id = R.id.ivPoster;
      ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
      if (ivPoster == null) {
        break missingId;
      }

      id = R.id.pbBuffering;
      BigProgress pbBuffering = ViewBindings.findChildViewById(rootView, id);
      if (pbBuffering == null) {
        break missingId;
      }

      id = R.id.ppPosition;
      PlayerProgress ppPosition = ViewBindings.findChildViewById(rootView, id);
      if (ppPosition == null) {
        break missingId;
      }

      id = R.id.remoteControlButtons;
      // Fetched as a plain View because only its presence is checked here; resolving its own
      // children is left to RemoteControlButtonsBinding.bind.
      View remoteControlButtons = ViewBindings.findChildViewById(rootView, id);
      if (remoteControlButtons == null) {
        break missingId;
      }
      // This call sits outside the null checks, so anything it throws reaches the caller directly
      // instead of producing the missing-id message below; it runs before the remaining text views
      // are checked.
      RemoteControlButtonsBinding binding_remoteControlButtons = RemoteControlButtonsBinding.bind(remoteControlButtons);

      id = R.id.tvAllShowTime;
      TextView tvAllShowTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAllShowTime == null) {
        break missingId;
      }

      id = R.id.tvContentCaption;
      TextView tvContentCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvContentCaption == null) {
        break missingId;
      }

      id = R.id.tvCurrentShowTime;
      TextView tvCurrentShowTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentShowTime == null) {
        break missingId;
      }

      // tvDeviceStatus and video_frame are required for bind to return, but neither is passed to
      // the constructor.
      id = R.id.tvDeviceStatus;
      TextView tvDeviceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceStatus == null) {
        break missingId;
      }

      id = R.id.video_frame;
      FrameLayout videoFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoFrame == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after every
      // lookup has passed.
      return new RemoteControlBinding((RelativeLayout) rootView, btnSelectDevice, ibPause, ibPlay,
          ibPower, ivPoster, pbBuffering, ppPosition, binding_remoteControlButtons, tvAllShowTime,
          tvContentCaption, tvCurrentShowTime);
    }
    // id still holds the last value assigned before the break, so the message names the view that
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
