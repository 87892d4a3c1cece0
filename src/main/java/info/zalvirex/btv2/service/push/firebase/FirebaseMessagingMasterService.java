/*
 * Forwards each Firebase message this service receives to a new AppMetrica MetricaMessagingService
 * for push processing, with this service as the context.
 */
package info.zalvirex.btv2.service.push.firebase;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.yandex.metrica.push.firebase.MetricaMessagingService;

public final class FirebaseMessagingMasterService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message) {
        new MetricaMessagingService().processPush(this, message);
    }
}
