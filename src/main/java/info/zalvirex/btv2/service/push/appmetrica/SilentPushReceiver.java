/*
 * Receives a broadcast, reads its ".extra.payload" string extra and writes it to the error log,
 * using an empty string when the intent or the extra is missing.
 */
package info.zalvirex.btv2.service.push.appmetrica;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public final class SilentPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, final Intent intent) {
        String push_data = intent != null ? intent.getStringExtra(".extra.payload") : null;
        if (push_data == null) {
            push_data = "";
        }
        Log.e("FUCK", "Silent push data: " + push_data);
    }
}
