package app.common

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.ForegroundInfo
import app.model.DownloadedRelease
import app.subscription.episodesStringInfo
import info.zalvirex.btv.R
import tv.obteza.phone.presentation.downloadeklist.DownloadedEkListActivity

/**
 * The download worker's notifications on the "download" channel (the same builders as AppHelper's
 * download notifications): id 1331, opening the downloads list.
 */
class ChannelNotificationHelper {
    fun createNotificationBuilder(context: Context, titleId: Int, text: String?, intent: PendingIntent?): NotificationCompat.Builder =
        NotificationCompat.Builder(context, "download")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(titleId))
            .setContentIntent(intent)
            .setStyle(text?.let { NotificationCompat.BigTextStyle().bigText(it) })

    fun createContentIntent(context: Context): PendingIntent =
        PendingIntent.getActivity(context, 0, Intent(context, DownloadedEkListActivity::class.java), PendingIntent.FLAG_IMMUTABLE)

    /** The progress notification: the loading items one a line and their mean percentage; null for none. */
    fun createForegroundInfo(context: Context, items: List<DownloadedRelease>): ForegroundInfo? {
        if (items.isEmpty()) return null
        val notification = createNotificationBuilder(
            context, R.string.downloading, items.joinToString("\n") { it.episodesStringInfo() }, createContentIntent(context)
        )
            .setProgress(100, items.sumOf { it.percentage.toInt() } / items.size, false)
            .setOngoing(true)
            .setShowWhen(false)
            .build()
        return if (Build.VERSION.SDK_INT >= 29) ForegroundInfo(1331, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        else ForegroundInfo(1331, notification)
    }
}
