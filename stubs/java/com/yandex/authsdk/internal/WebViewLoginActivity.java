/*
 * Stand-in for the Yandex AuthSDK web sign-in activity (com.yandex.android:authsdk, not served
 * here). There is no Yandex sign-in page here, so it finishes at once with RESULT_CANCELED (not
 * signed in). It keeps the client id of the sign-in and a parser that turns the redirect URL
 * (the parameters in its fragment or query) into the result Intent, one string extra a parameter.
 */
package com.yandex.authsdk.internal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class WebViewLoginActivity extends Activity {

    public static class ResultParser {
        public Intent parseAuthResult(Uri uri) {
            Intent result = new Intent();
            String params = uri.getEncodedFragment();
            if (params == null) {
                params = uri.getEncodedQuery();
            }
            if (params != null) {
                for (String pair : params.split("&")) {
                    if (pair.isEmpty()) {
                        continue;
                    }
                    int eq = pair.indexOf('=');
                    String name = Uri.decode(eq < 0 ? pair : pair.substring(0, eq));
                    String value = eq < 0 ? "" : Uri.decode(pair.substring(eq + 1));
                    result.putExtra(name, value);
                }
            }
            return result;
        }
    }

    public String clientId;
    public final ResultParser resultParser = new ResultParser();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
