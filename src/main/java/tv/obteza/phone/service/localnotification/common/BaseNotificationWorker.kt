package tv.obteza.phone.service.localnotification.common

import compat.ApiCompat

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.os.Build

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import info.zalvirex.btv.R

import notification.ChannelFactory

@SuppressLint("LaunchActivityFromNotification")
abstract class BaseNotificationWorker(
    applicationContext: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(applicationContext, workerParameters) {

    protected val notificationManager: NotificationManager by lazy {
        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * The channel is created on every run, before shouldNotify. Both paths return success, so
     * WorkManager never retries this work.
     */
    final override suspend fun doWork(): Result {
        createNotificationChannel()

        if (!shouldNotify()) return Result.success()

        return Result.success()
    }

    abstract suspend fun shouldNotify(): Boolean

    private fun createNotificationChannel() {

        // Notification channels exist only from API 26 (O). Older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ApiCompat.prepareNotificationChannel()
            val channel =
               ChannelFactory.createChannel(applicationContext.getString(R.string.push_channel))
            notificationManager.createNotificationChannel(channel)
        }
    }

}
