/*
 * Supplies the Google Cast framework with its options. The media notification and the media
 * options both point at ExpandedControlsActivity by class name, and the receiver application id
 * goes on the cast options. No additional session providers are returned.
 */
package info.zalvirex.btv2.service.googlecast;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;
import com.google.android.gms.cast.framework.media.CastMediaOptions;
import com.google.android.gms.cast.framework.media.NotificationOptions;

import java.util.List;

public final class CastOptionsProvider implements OptionsProvider {
  @Override public CastOptions getCastOptions(Context appContext) {
    NotificationOptions.Builder notificationBuilder = new NotificationOptions.Builder();
    // Tapping the media notification opens the expanded controls screen, which is identified by
    // its class name.
    notificationBuilder.setTargetActivityClassName(ExpandedControlsActivity.class.getName());
    NotificationOptions notificationOptions = notificationBuilder.build();
    CastMediaOptions.Builder mediaBuilder = new CastMediaOptions.Builder();
    mediaBuilder.setNotificationOptions(notificationOptions);
    // Opens the expanded controller screen from the media notification
    mediaBuilder.b(ExpandedControlsActivity.class.getName());
    CastMediaOptions mediaOptions = mediaBuilder.build();
    CastOptions.Builder castBuilder = new CastOptions.Builder();
    // The receiver application id selects which receiver app is launched on the cast device.
    castBuilder.setReceiverApplicationId("CAST_RECEIVER_APP_ID");
    castBuilder.setCastMediaOptions(mediaOptions);
    return castBuilder.build();
  }

  @Override public List<SessionProvider> getAdditionalSessionProviders(Context context) {
    return null;
  }
}
