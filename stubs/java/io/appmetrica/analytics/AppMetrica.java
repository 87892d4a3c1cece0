/*
 * Stand-in for AppMetrica (io.appmetrica.analytics:analytics, not served here).
 * Sends nothing: keeps the activation config, the reported events, the user profiles, the plugin
 * errors and the profile id in memory, where tests can read them. There is no install referrer
 * here, so the deferred deeplink request answers onError(NO_REFERRER).
 */
package io.appmetrica.analytics;

import android.app.Application;
import android.content.Context;

import io.appmetrica.analytics.plugins.AppMetricaPlugins;
import io.appmetrica.analytics.profile.UserProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppMetrica {

    /** One reportEvent call: the event name and its value (a JSON string, or null). */
    public static final class Event {
        public final String name;
        public final String value;

        Event(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    public static final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    public static final List<UserProfile> profiles = Collections.synchronizedList(new ArrayList<>());
    public static final List<AppMetricaPlugins.Report> pluginErrors = Collections.synchronizedList(new ArrayList<>());
    public static volatile AppMetricaConfig config;
    public static volatile Context context;
    public static volatile Application trackedApplication;
    public static volatile String userProfileId;

    private static final AppMetricaPlugins pluginExtension = new AppMetricaPlugins();

    private AppMetrica() {
    }

    public static AppMetricaPlugins getPluginExtension() {
        return pluginExtension;
    }

    public static void activate(Context context, AppMetricaConfig config) {
        AppMetrica.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        AppMetrica.config = config;
    }

    public static void enableActivityAutoTracking(Application application) {
        trackedApplication = application;
    }

    public static void reportEvent(String eventName, String jsonValue) {
        events.add(new Event(eventName, jsonValue));
    }

    public static void reportUserProfile(UserProfile profile) {
        profiles.add(profile);
    }

    public static void setUserProfileID(String profileId) {
        userProfileId = profileId;
    }

    public static void requestDeferredDeeplinkParameters(DeferredDeeplinkParametersListener listener) {
        listener.onError(DeferredDeeplinkParametersListener.Error.NO_REFERRER, "");
    }
}
