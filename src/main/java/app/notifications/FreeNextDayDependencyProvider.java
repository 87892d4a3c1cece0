/*
 * Deferred lookup of one of three repositories from a FreeNextDayNotificationWorker; the index
 * fixed at construction picks the dagger.Lazy field that invoke reads on each call.
 */
package app.notifications;

import app.download4.DataRepository;
import app.download4.PrefsHolder;
import app.download4.SessionStore;
import dagger.Lazy;
import kotlin.jvm.functions.Function0;
import tv.obteza.phone.service.localnotification.FreeNextDayNotificationWorker;

public final class FreeNextDayDependencyProvider implements Function0 {
    public final int index;
    public final FreeNextDayNotificationWorker worker;

    public FreeNextDayDependencyProvider(FreeNextDayNotificationWorker it, int index) {
        this.index = index;
        this.worker = it;
    }

    public final Object invoke() {
        // The order differs from FreeDependencyProvider: here 0 is the session store from
        // packageRepository and 1 the settings holder, and any other index gives the profile
        // repository.
        switch (index) {
            case 0:
                Lazy packageProvider = (Lazy) worker.packageRepository;
                return (SessionStore) packageProvider.get();
            case 1:
                Lazy settingsProvider = (Lazy) worker.settingsRepository;
                return (PrefsHolder) settingsProvider.get();
            default:
                Lazy profileProvider = (Lazy) worker.profileRepository;
                return (DataRepository) profileProvider.get();
        }
    }
}
