/*
 * Receives Firebase Cloud Messaging traffic. Pushes that AppMetrica recognises go to its service;
 * other messages become local notifications whose tap target DeepLinkRouter derives from the
 * push_data_type entry. The service builds its Hilt component manager on demand. In onCreate it
 * injects DeepLinkRouter and PushHelper before calling super.onCreate, then creates the push
 * channel. Each new token goes to AppMetrica and then to PushHelper.sendToken in a coroutine.
 */
package tv.obteza.phone.service.push.firebase

import compat.ApiCompat

import deeplink.DeepLinkRouter

import app.di.Injector

import dagger.hilt.android.internal.managers.ServiceComponentManager

import dagger.hilt.internal.GeneratedComponentManager

import javax.inject.Inject

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import info.zalvirex.btv.R

import io.appmetrica.analytics.push.provider.firebase.AppMetricaMessagingService

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import kotlin.random.Random

import notification.ChannelFactory

import push.PushHelper

class FirebaseMessagingMasterService : FirebaseMessagingService(), GeneratedComponentManager<Any> {

    @Volatile
    private var componentManager: ServiceComponentManager? = null
    private val componentLock = Any()

    /**
     * The volatile field plus the lock ensures the manager is built only once, even when a() is called from
     * several threads.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ServiceComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Makes Injector.inject run once per service instance, even if onCreate is entered again.
     */
    private var injected = false

    @Inject
    lateinit var deepLinkingService: DeepLinkRouter

    @Inject
    lateinit var pushHandler: PushHelper

    override fun onCreate() {
        if (!injected) {
            injected = true
            // Injection comes before super.onCreate, so the lateinit fields are set before any
            // message or token callback reads them.
            Injector.inject(this)
        }

        super.onCreate()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ApiCompat.prepareNotificationChannel()
            val channel =
               ChannelFactory.createChannel(applicationContext.getString(R.string.push_channel))
            notificationManager?.createNotificationChannel(channel)
        }
    }

    private val notificationManager: NotificationManager? by lazy {
        applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // AppMetrica pushes are handled by its own service
        if (AppMetricaMessagingService.isNotificationRelatedToSDK(message)) {
            AppMetricaMessagingService().processPush(this, message)
        } else {
            val title: String?
            val content: String?
            val category: String?

            if (message.notification != null) {
                title = message.notification?.title
                content = message.notification?.body
                category =  message.data["push_data_type"]
            } else {
                title = message.data["es_title"]
                content = message.data["es_content"]
                category = message.data["push_data_type"]
            }

            // The message is dropped only when both title and content are null or blank; either
            // one alone is enough to post.
            if (title.isNullOrBlank() && content.isNullOrBlank()) {
                return
            }

            // The category, which may be null, is resolved to an intent array. When the array is
            // empty, the notification is posted without a tap action.
            val deepLinkingData = deepLinkingService.resolveIntents(category)

            val notificationBuilder = NotificationCompat.Builder(applicationContext,
                "push_channel"
            ).apply {
                setSmallIcon(R.drawable.ic_small_notify)
                setContentTitle(title)
                setContentText(content)
                setAutoCancel(true)
                if (deepLinkingData.isNotEmpty()) {
                    setContentIntent(PendingIntent.getActivities(
                        applicationContext, 0, deepLinkingData, PendingIntent.FLAG_IMMUTABLE))
                }
            }

            // A random id gives each push its own notification, unlike the class-based id that the
            // local workers use.
            notificationManager?.notify(Random.nextInt(), notificationBuilder.build())
        }
    }

    override fun onNewToken(token: String) {
        AppMetricaMessagingService().processToken(this, token)
        // sendToken runs in a GlobalScope coroutine, so onNewToken returns without waiting and the
        // call is not cancelled with the service.
        GlobalScope.launch {
            pushHandler.sendToken()
        }
    }
}
