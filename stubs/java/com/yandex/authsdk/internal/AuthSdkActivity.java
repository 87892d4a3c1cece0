/*
 * Stand-in for the Yandex AuthSDK sign-in activity (com.yandex.android:authsdk, not served here).
 * There is no Yandex sign-in here, so it finishes at once with RESULT_CANCELED (not signed in).
 */
package com.yandex.authsdk.internal;

import android.app.Activity;
import android.os.Bundle;

public class AuthSdkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
