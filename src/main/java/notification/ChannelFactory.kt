package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi

/** Builds the channel that pushes and local reminders are posted on ("push_channel"). */
object ChannelFactory {
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel(name: String): NotificationChannel =
        NotificationChannel("push_channel", name, NotificationManager.IMPORTANCE_DEFAULT)
}
