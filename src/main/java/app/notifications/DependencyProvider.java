/*
 * Deferred lookup of one of three repositories held by a DownloadNotClickedNotificationWorker. The
 * index, fixed at construction, picks which dagger.Lazy field to read, and every invoke calls get
 * on that field again.
 */
package app.notifications;

import app.download4.DataRepository;
import app.download4.PrefsHolder;
import app.download4.ReleaseRepository;
import dagger.Lazy;
import kotlin.jvm.functions.Function0;
import tv.obteza.phone.service.localnotification.DownloadNotClickedNotificationWorker;

public final class DependencyProvider implements Function0 {
    public final int index;
    public final DownloadNotClickedNotificationWorker worker;

    public DependencyProvider(DownloadNotClickedNotificationWorker it, int index) {
        this.index = index;
        this.worker = it;
    }

    public final Object invoke() {
        // 0 gives the settings holder and 1 the release repository; every other value, negatives
        // included, falls to the profile repository.
        switch (index) {
            case 0:
                Lazy settingsProvider = (Lazy) worker.settingsRepository;
                return (PrefsHolder) settingsProvider.get();
            case 1:
                Lazy releaseProvider = (Lazy) worker.releaseRepository;
                return (ReleaseRepository) releaseProvider.get();
            default:
                Lazy profileProvider = (Lazy) worker.profileRepository;
                return (DataRepository) profileProvider.get();
        }
    }
}
