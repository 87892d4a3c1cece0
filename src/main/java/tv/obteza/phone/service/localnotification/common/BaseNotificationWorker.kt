/*
 * Runs a notification check as a coroutine WorkManager job. doWork first registers the push
 * channel and then calls the subclass's shouldNotify, which may post through notify. doWork
 * returns success whether or not shouldNotify returned true.
 */
package tv.obteza.phone.service.localnotification.common

import compat.ApiCompat

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import info.zalvirex.btv.R

import notification.ChannelFactory

@SuppressLint("LaunchActivityFromNotification")
abstract class BaseNotificationWorker(
    applicationContext: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(applicationContext, workerParameters) {

    /**
     * Fetched once, on first use, and shared by createNotificationChannel and notify.
     */
    protected val notificationManager: NotificationManager by lazy {
        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    final override suspend fun doWork(): Result {
        // The channel is created before shouldNotify, so a subclass that calls notify posts onto a
        // channel that already exists.
        createNotificationChannel()

        if (!shouldNotify()) return Result.success()

        return Result.success()
    }

    abstract suspend fun shouldNotify(): Boolean

    /** Posts the reminder on the push channel, one notification per worker class; a tap starts [intent]. */
    protected fun notify(title: String, message: String, intent: Intent) {
        val notification = NotificationCompat.Builder(applicationContext, "push_channel")
            .setSmallIcon(R.drawable.ic_small_notify)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(applicationContext, 0, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            .build()
        notificationManager.notify(javaClass.name.hashCode(), notification)
    }

    private fun createNotificationChannel() {

        // Notification channels exist only from API 26, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ApiCompat.prepareNotificationChannel()
            val channel =
               ChannelFactory.createChannel(applicationContext.getString(R.string.push_channel))
            notificationManager.createNotificationChannel(channel)
        }
    }

}
