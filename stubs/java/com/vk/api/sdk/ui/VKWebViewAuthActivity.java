/*
 * Stand-in for the VK SDK's web sign-in screen (com.vk.api:android-sdk-core, not served here).
 * There is no VK sign-in here, so it finishes at once with RESULT_CANCELED (not signed in).
 */
package com.vk.api.sdk.ui;

import android.app.Activity;
import android.os.Bundle;

public class VKWebViewAuthActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
