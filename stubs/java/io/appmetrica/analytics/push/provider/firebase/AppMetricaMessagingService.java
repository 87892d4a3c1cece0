/*
 * Stand-in for AppMetrica's Firebase push provider (io.appmetrica.analytics:push-provider-firebase,
 * not served here). A message is AppMetrica's when its data carries the "yamp" payload; such
 * messages and new tokens are handed to AppMetricaPush, which keeps them.
 */
package io.appmetrica.analytics.push.provider.firebase;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import io.appmetrica.analytics.push.AppMetricaPush;

public class AppMetricaMessagingService {
    static final String PAYLOAD_KEY = "yamp";

    public static boolean isNotificationRelatedToSDK(RemoteMessage message) {
        return message.getData().containsKey(PAYLOAD_KEY);
    }

    public void processPush(Context context, RemoteMessage message) {
        if (isNotificationRelatedToSDK(message)) {
            AppMetricaPush.messages.add(message);
        }
    }

    public void processToken(Context context, String token) {
        AppMetricaPush.tokens.add(token);
    }
}
