/*
 * Stand-in for the AppMetrica Push SDK entry point (io.appmetrica.analytics:push, not served
 * here). Shows nothing: remembers that it was activated, and keeps the push tokens and the
 * AppMetrica push messages it was handed, in memory for tests.
 */
package io.appmetrica.analytics.push;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppMetricaPush {
    public static final List<String> tokens = Collections.synchronizedList(new ArrayList<>());
    public static final List<RemoteMessage> messages = Collections.synchronizedList(new ArrayList<>());
    public static volatile Context context;

    private AppMetricaPush() {
    }

    public static void activate(Context context) {
        AppMetricaPush.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
