/*
 * Lets WorkManager build the app's workers with their dependencies. createWorker looks up the
 * requested class name in providers, and the position found selects the constructor in the switch.
 * Unknown names return null, so WorkManager can fall back to its default worker creation.
 * Dependencies come from Injector, either resolved at once or wrapped in lazy handles that resolve
 * on each get.
 */
package app.work.factory;

import flows.ClickFlow;


import app.di.Injector;

import tasks.DownloadScheduler;
import tasks.DownloadTracker;

import app.download.quality.DownloadRepositories;
import app.download.DownloadDependencies;

import java.util.Arrays;
import java.util.List;

import download.ReleaseRepositoryHolder;
import storage.DownloadStorage;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import kotlinx.coroutines.flow.MutableSharedFlow;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import okhttp3.OkHttpClient;

import app.download4.PrefsHolder;
import app.download4.ReleaseRepository;
import app.download4.SessionStore;
import app.download4.DataRepository;
import app.download4.RestStorageFacade;

import dagger.Lazy;

import tv.obteza.core.service.player.download.downloadersservice.DownloadEpisodeWorker;
import tv.obteza.core.service.player.download.downloadersservice.common.UpdateDownloadDataWorker;
import tv.obteza.phone.service.localnotification.DownloadNotClickedNotificationWorker;
import tv.obteza.phone.service.localnotification.DownloadedFilmNotificationWorker;
import tv.obteza.phone.service.localnotification.FreeNextDayNotificationWorker;
import tv.obteza.phone.service.localnotification.FreeNotificationWorker;
import tv.obteza.phone.service.localnotification.WatchNotFinishedNotificationWorker;

public final class AppWorkerFactory extends WorkerFactory {
    /** The class names this factory builds, each at the index of its case below. */
    public final List<String> providers = Arrays.asList(DownloadEpisodeWorker.class.getName(),
            DownloadNotClickedNotificationWorker.class.getName(), DownloadedFilmNotificationWorker.class.getName(),
            FreeNextDayNotificationWorker.class.getName(), FreeNotificationWorker.class.getName(),
            UpdateDownloadDataWorker.class.getName(), WatchNotFinishedNotificationWorker.class.getName());

    /** Dependencies come from Injector, which stands in for the Hilt component. */
    private static <T> Lazy<T> lazy(Class<T> type) {
        // Each get on the returned handle asks Injector again, so the handle caches nothing.
        // Lookup is deferred until the worker actually calls get.
        return () -> Injector.INSTANCE.get(type);
    }

    @Override
    public final ListenableWorker createWorker(Context context, String workerClassName, WorkerParameters workerParameters) {
        // The name must match exactly. The order of providers must match the case numbers, so
        // inserting a name shifts every later case and must be mirrored in the switch.
        int index = providers.indexOf(workerClassName);
        if (index < 0) {
            // Null tells WorkManager that this factory does not handle the class.
            return null;
        }
        CoroutineWorker worker;
        switch (index) {
            // Every dependency is resolved here, at the moment WorkManager creates the worker.
            // Each worker also gets its own new HTTP data source factory. The two
            // ReleaseRepository arguments are different types, one from app.download4 and one from
            // api.
            case 0: {
                worker = new DownloadEpisodeWorker(context, workerParameters,
                        Injector.INSTANCE.get(ReleaseRepository.class),
                        Injector.INSTANCE.get(RestStorageFacade.class),
                        Injector.INSTANCE.get(SessionStore.class),
                        Injector.INSTANCE.get(PrefsHolder.class),
                        Injector.INSTANCE.get(DataRepository.class),
                        Injector.INSTANCE.get(api.ReleaseRepository.class),
                        Injector.INSTANCE.get(DownloadRepositories.class),
                        Injector.INSTANCE.get(DownloadScheduler.class),
                        Injector.INSTANCE.get(DownloadTracker.class),
                        Injector.INSTANCE.get(ReleaseRepositoryHolder.class),
                        Injector.INSTANCE.get(DownloadStorage.class),
                        Injector.INSTANCE.get(OkHttpClient.class),
                        // The download state and progress flows, which DownloadDependencies shares with the downloads screens.
                        (MutableSharedFlow) Injector.INSTANCE.get(DownloadDependencies.class).settings,
                        (MutableSharedFlow) Injector.INSTANCE.get(DownloadDependencies.class).cache,
                        new DefaultHttpDataSource.Factory());
                break;
            }
            // The notification workers in cases 1 to 4 and the default receive lazy handles. Their
            // dependencies are looked up only when the worker calls get, not when it is created.
            case 1: {
                worker = new DownloadNotClickedNotificationWorker(context, workerParameters,
                        lazy(PrefsHolder.class),
                        lazy(ReleaseRepository.class),
                        lazy(DataRepository.class));
                break;
            }
            case 2: {
                worker = new DownloadedFilmNotificationWorker(context, workerParameters,
                        lazy(ReleaseRepository.class),
                        lazy(DataRepository.class));
                break;
            }
            case 3: {
                worker = new FreeNextDayNotificationWorker(context, workerParameters,
                        lazy(SessionStore.class),
                        lazy(PrefsHolder.class),
                        lazy(DataRepository.class));
                break;
            }
            case 4: {
                worker = new FreeNotificationWorker(context, workerParameters,
                        lazy(PrefsHolder.class),
                        lazy(SessionStore.class),
                        lazy(DataRepository.class));
                break;
            }
            // Like case 0, this worker receives instances that are resolved immediately.
            case 5: {
                worker = new UpdateDownloadDataWorker(context, workerParameters,
                        Injector.INSTANCE.get(ReleaseRepository.class),
                        Injector.INSTANCE.get(RestStorageFacade.class),
                        Injector.INSTANCE.get(SessionStore.class));
                break;
            }
            // The default handles only index 6. indexOf returns at most the last position of the
            // seven-name list, and a negative index has already returned null.
            default: {
                worker = new WatchNotFinishedNotificationWorker(context, workerParameters,
                        lazy(RestStorageFacade.class),
                        lazy(DataRepository.class));
                break;
            }
        }
        return worker;
    }
}
