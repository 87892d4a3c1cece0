/*
 * A pass-through screen opened from a notification. It builds a map holding the push type and the
 * intent's extras serialized as JSON, formats that map and asks the injected router for a target
 * intent. It falls back to the default intent when the router returns null. It starts the target
 * without a transition animation and always finishes itself, so it never stays on the back stack,
 * even when the extras are missing.
 */
package info.zalvirex.btv2.service.oldnotification;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import common.tv.base.presentation.view.components.BaseActivity;
import common.tv.navigation.intents.IntentFactory;

import info.zalvirex.btv.R;
import info.zalvirex.btv.framework.Logger;
import info.zalvirex.btv.framework.TimeFormatter;
import info.zalvirex.btv2.app.di.AppComponent;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationRouteActivity extends BaseActivity {
    private static final String TAG = NotificationRouteActivity.class.getSimpleName();

    NotificationRouter router;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The router is injected here because onCreate uses it below.
        AppComponent.get().inject(this);
        super.onCreate(savedInstanceState);

        // With no extras, nothing is started and the activity just logs and finishes.
        if (getIntent().getExtras() == null) {
            Logger.log(TAG, "Can't find extras");
        } else {
            Map<String, String> pushData = new HashMap<>();
            pushData.put("type", getIntent().getStringExtra("push_data_type"));
            pushData.put("data", bundleToJson(getIntent().getExtras()));
            // The whole extras bundle, including push_data_type itself, goes into "data".
            Intent intent = router.route(TimeFormatter.format(pushData));
            if (intent == null) {
                intent = IntentFactory.createDefaultIntent(this, null);
            }
            startActivity(intent);
            // Both animations are set to the no-animation resource, so moving to the target shows
            // no transition.
            overridePendingTransition(R.anim.activity_no_animation, R.anim.activity_no_animation);
        }
        finish();
    }

    /**
     * Builds one JSON object from every key in the bundle; keys whose values fail to store are
     * left out instead of failing the whole conversion.
     */
    private String bundleToJson(Bundle bundle) {
        JSONObject json = new JSONObject();
        Set<String> keys = bundle.keySet();
        for (String key : keys) {
            try {
                // Above SDK 19, JSONObject.wrap turns values such as collections, arrays and maps
                // into JSON types first; on older versions the raw value is stored.
                json.put(key, Build.VERSION.SDK_INT > 19
                        ? JSONObject.wrap(bundle.get(key)) : bundle.get(key));
            } catch (JSONException e) {
                // values that cannot be stored in JSON are skipped
            }
        }
        return json.toString();
    }
}
