/*
 * Deferred lookup of a repository from a DownloadedFilmNotificationWorker; the index given at
 * construction selects which dagger.Lazy field invoke reads.
 */
package app.notifications;

import app.download4.DataRepository;
import app.download4.ReleaseRepository;
import dagger.Lazy;
import kotlin.jvm.functions.Function0;
import tv.obteza.phone.service.localnotification.DownloadedFilmNotificationWorker;

public final class FilmDependencyProvider implements Function0 {
    public final int index;
    public final DownloadedFilmNotificationWorker worker;

    public FilmDependencyProvider(DownloadedFilmNotificationWorker it, int index) {
        this.index = index;
        this.worker = it;
    }

    public final Object invoke() {
        // Only index 0 yields the release repository; any other index, not just 1, yields the
        // profile repository, and each call goes through Lazy.get again.
        switch (index) {
            case 0:
                Lazy releaseProvider = (Lazy) worker.releaseRepository;
                return (ReleaseRepository) releaseProvider.get();
            default:
                Lazy profileProvider = (Lazy) worker.profileRepository;
                return (DataRepository) profileProvider.get();
        }
    }
}
