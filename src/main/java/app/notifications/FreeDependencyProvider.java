/*
 * Deferred lookup of one of three repositories from a FreeNotificationWorker. The index chosen at
 * construction fixes which dagger.Lazy field invoke reads, and each invoke calls get afresh.
 */
package app.notifications;

import app.download4.DataRepository;
import app.download4.PrefsHolder;
import app.download4.SessionStore;
import dagger.Lazy;
import kotlin.jvm.functions.Function0;
import tv.obteza.phone.service.localnotification.FreeNotificationWorker;

public final class FreeDependencyProvider implements Function0 {
    public final int index;
    public final FreeNotificationWorker worker;

    public FreeDependencyProvider(FreeNotificationWorker it, int index) {
        this.index = index;
        this.worker = it;
    }

    public final Object invoke() {
        // 0 maps to the settings holder and 1 to the session store read from packageRepository;
        // any other value maps to the profile repository.
        switch (index) {
            case 0:
                Lazy settingsProvider = (Lazy) worker.settingsRepository;
                return (PrefsHolder) settingsProvider.get();
            case 1:
                Lazy packageProvider = (Lazy) worker.packageRepository;
                return (SessionStore) packageProvider.get();
            default:
                Lazy profileProvider = (Lazy) worker.profileRepository;
                return (DataRepository) profileProvider.get();
        }
    }
}
