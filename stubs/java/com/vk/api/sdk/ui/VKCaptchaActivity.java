/*
 * Stand-in for the VK SDK's captcha screen (com.vk.api:android-sdk-core, not served here). A plain
 * activity: the captcha image (filled in by whoever downloads it), a progress view shown until
 * then, an answer field and an OK button. OK stores the typed answer in captchaKey and finishes
 * with RESULT_OK; back finishes with RESULT_CANCELED and no answer.
 */
package com.vk.api.sdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class VKCaptchaActivity extends Activity {
    public static volatile String captchaKey;

    public ImageView image;
    public View progress;
    private EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        image = new ImageView(this);
        progress = new ProgressBar(this);
        input = new EditText(this);
        input.setSingleLine(true);
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(v -> {
            captchaKey = input.getText().toString();
            setResult(RESULT_OK);
            finish();
        });
        root.addView(image);
        root.addView(progress);
        root.addView(input);
        root.addView(ok);
        setContentView(root);
    }

    @Override
    public void onBackPressed() {
        captchaKey = null;
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
