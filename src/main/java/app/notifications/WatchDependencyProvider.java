/*
 * Deferred lookup of a repository from a WatchNotFinishedNotificationWorker; the index fixed at
 * construction selects which dagger.Lazy field invoke reads.
 */
package app.notifications;

import app.download4.DataRepository;
import app.download4.RestStorageFacade;
import dagger.Lazy;
import kotlin.jvm.functions.Function0;
import tv.obteza.phone.service.localnotification.WatchNotFinishedNotificationWorker;

public final class WatchDependencyProvider implements Function0 {
    public final int index;
    public final WatchNotFinishedNotificationWorker worker;

    public WatchDependencyProvider(WatchNotFinishedNotificationWorker it, int index) {
        this.index = index;
        this.worker = it;
    }

    public final Object invoke() {
        // Index 0 yields the content repository as a RestStorageFacade; every other index yields
        // the profile repository, and each call goes through Lazy.get again.
        switch (index) {
            case 0:
                Lazy contentProvider = (Lazy) worker.contentRepository;
                return (RestStorageFacade) contentProvider.get();
            default:
                Lazy profileProvider = (Lazy) worker.profileRepository;
                return (DataRepository) profileProvider.get();
        }
    }
}
