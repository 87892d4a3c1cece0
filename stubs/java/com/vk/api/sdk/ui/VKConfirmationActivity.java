/*
 * Stand-in for the VK SDK's confirmation screen (com.vk.api:android-sdk-core, not served here). A
 * plain activity that shows the "key_message" extra with OK and Cancel; the answer goes into
 * result (true for OK) before it finishes.
 */
package com.vk.api.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class VKConfirmationActivity extends Activity {
    public static volatile boolean result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        result = false;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(this);
        message.setText(getIntent().getStringExtra("key_message"));
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            result = true;
            finish();
        });
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> {
            result = false;
            finish();
        });
        root.addView(message);
        root.addView(ok);
        root.addView(cancel);
        setContentView(root);
    }
}
