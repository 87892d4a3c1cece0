/*
 * Logs the payload string of each silent push broadcast. It uses an empty string when the intent
 * or the extra is absent.
 */
package tv.obteza.phone.service.push.appmetrica

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class SilentPushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val data = intent?.getStringExtra(".extra.payload") ?: ""
        Log.d("SilentPushReceiver", "Silent push data: $data")
    }
}
