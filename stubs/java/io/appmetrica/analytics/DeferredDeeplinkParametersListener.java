/*
 * Stand-in for AppMetrica's deferred deeplink callback (io.appmetrica.analytics:analytics, not
 * served here): gets the deeplink parameters of the install, or the reason there are none.
 */
package io.appmetrica.analytics;

import java.util.Map;

public interface DeferredDeeplinkParametersListener {

    enum Error {
        NOT_A_FIRST_LAUNCH,
        NO_REFERRER,
        PARSE_ERROR,
        UNKNOWN
    }

    void onParametersLoaded(Map<String, String> parameters);

    void onError(Error error, String referrer);
}
