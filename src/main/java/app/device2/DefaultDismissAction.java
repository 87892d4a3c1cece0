/*
 * Zero-argument factory whose result is picked by the type code given at construction. Type 0
 * builds the WebSocket OkHttpClient used by BtvDeviceConnector. Other codes build a plain
 * OkHttpClient, a UUID regex, a JSON config, a ConnectivityManager, a profile repository, native
 * invalid-key wrappers or a window-width figure, and many return Unit. Codes outside 0 to 28 also
 * return Unit. invoke keeps nothing, so each call builds a new object and any reuse is up to the
 * caller, such as a lazy holder.
 */
package app.device2;

import android.net.ConnectivityManager;
import android.net.Uri;

import io.realm.kotlin.internal.interop.realmcJNI;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;
import kotlin.time.DurationUnit;

import okhttp3.OkHttpClient;

import app.download4.ProfileRepository2;

import app.ui.helpers2.AppUtils;

import app.bootstrap.AppContextHolder;
import app.bootstrap.AppEntryPoint;
import app.bootstrap.BaseApplication;

import app.di.ServiceModule;

import app.ui.util.UiDefaults;

import app.ui.util2.UiHelpers;

import app.image.size.AppHelpers;

import download.NoOpCallback;
import download.UriMapper;

import serialization.JsonConfigBuilder;

public final class DefaultDismissAction implements Function0 {
    /**
     * Fixed per instance, so repeated invoke calls always yield the same kind of value.
     */
    public final int type;

    public DefaultDismissAction(int i) {
        this.type = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        OkHttpClient build;
        Regex regex;
        switch (this.type) {
            case 0:
                // The 30 s ping sends WebSocket pings so an idle connection stays open and a dead
                // peer is noticed. Connect, read and write each fail after 5 s.
                build = new OkHttpClient.Builder().pingInterval_LRDsOJo(AppUtils.toDurationBounded(30L, DurationUnit.SECONDS)).connectTimeout_LRDsOJo(AppUtils.toDurationBounded(5L, DurationUnit.SECONDS)).readTimeout_LRDsOJo(AppUtils.toDurationBounded(5L, DurationUnit.SECONDS)).writeTimeout_LRDsOJo(AppUtils.toDurationBounded(5L, DurationUnit.SECONDS)).build();
                return build;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                // Window width in pixels minus 12 dp of padding on each side; with a width of 1080
                // and dpToPx(12) equal to 36, the result is 1080 − 72 = 1008.
                return Integer.valueOf(AppHelpers.getWindowBounds().width() - (AppHelpers.dpToPx(12) * 2));
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                // Matches a hex UUID laid out as 8-4-4-4-12 characters in either letter case, with
                // one capture group per block.
                regex = new Regex("([0-9a-fA-F]{8})-([0-9a-fA-F]{4})-([0-9a-fA-F]{4})-([0-9a-fA-F]{4})-([0-9a-fA-F]{12})");
                return regex;
            case 10:
                return UiDefaults.create();
            case 11:
                String str = BaseApplication.TAG;
                // Looked up through the application-wide context; getSystemService(Class) returns
                // null when the service is not available.
                return (ConnectivityManager) AppContextHolder.getGlobalContext().getSystemService(ConnectivityManager.class);
            case 12:
                return Unit.INSTANCE;
            case 13:
                return Unit.INSTANCE;
            case 14:
                return Unit.INSTANCE;
            case 15:
                // Plain client with OkHttp defaults, unlike the tuned client of type 0.
                build = new OkHttpClient();
                return build;
            case 16:
                // Type 16 returns null, not Unit.
                build = null;
                return build;
            case 17:
                JsonConfigBuilder jsonConfigBuilder = new JsonConfigBuilder();
                jsonConfigBuilder.register(Uri.class, new NoOpCallback());
                jsonConfigBuilder.register(Uri.class, new UriMapper());
                // Both adapters are registered for Uri.class before the config is built.
                return jsonConfigBuilder.build();
            case 18:
                String str2 = BaseApplication.TAG;
                // Types 18 to 22 are identical: each resolves the entry point from the global
                // context and takes a repository from its provider, so whether the instance is
                // shared depends on that provider.
                return (ProfileRepository2) ((ServiceModule) ((AppEntryPoint) UiHelpers.resolveComponent(AppEntryPoint.class, AppContextHolder.getGlobalContext()))).profileRepositoryProvider.get();
            case 19:
                String str3 = BaseApplication.TAG;
                return (ProfileRepository2) ((ServiceModule) ((AppEntryPoint) UiHelpers.resolveComponent(AppEntryPoint.class, AppContextHolder.getGlobalContext()))).profileRepositoryProvider.get();
            case 20:
                String str4 = BaseApplication.TAG;
                return (ProfileRepository2) ((ServiceModule) ((AppEntryPoint) UiHelpers.resolveComponent(AppEntryPoint.class, AppContextHolder.getGlobalContext()))).profileRepositoryProvider.get();
            case 21:
                String str5 = BaseApplication.TAG;
                return (ProfileRepository2) ((ServiceModule) ((AppEntryPoint) UiHelpers.resolveComponent(AppEntryPoint.class, AppContextHolder.getGlobalContext()))).profileRepositoryProvider.get();
            case 22:
                String str6 = BaseApplication.TAG;
                return (ProfileRepository2) ((ServiceModule) ((AppEntryPoint) UiHelpers.resolveComponent(AppEntryPoint.class, AppContextHolder.getGlobalContext()))).profileRepositoryProvider.get();
            case 23:
                return Unit.INSTANCE;
            case 24:
                int i = io.realm.kotlin.internal.interop.A_2.a;
                // Wraps the native invalid-class-key constant; type 25 wraps the
                // invalid-property-key constant in the same way.
                return new io.realm.kotlin.internal.interop.c_2(realmcJNI.RLM_INVALID_CLASS_KEY_get());
            case 25:
                int i2 = io.realm.kotlin.internal.interop.A_2.a;
                return new io.realm.kotlin.internal.interop.m_2(realmcJNI.RLM_INVALID_PROPERTY_KEY_get());
            case 26:
                return Unit.INSTANCE;
            case 27:
                return Unit.INSTANCE;
            case 28:
                return Unit.INSTANCE;
            default:
                // Types 1 to 4, 6 to 8, 12 to 14, 23, 26 to 28 and any unlisted code end with
                // Unit.
                return Unit.INSTANCE;
        }
    }
}
