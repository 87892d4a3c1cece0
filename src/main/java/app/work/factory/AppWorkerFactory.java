package app.work.factory;

import flows.ClickFlow;

import app.util.BaseWorker;

import app.di.IndexedTarget;
import app.di.ServiceModule;

import tasks.DownloadScheduler;
import tasks.DownloadTracker;

import settings.QualitySettings;

import collect.LoadRelatedContinuation;

import download.ReleaseRepositoryHolder;
import storage.DownloadStorage;

import android.content.Context;

import androidx.work.CoroutineWorker;
import androidx.work.WorkerParameters;

import okhttp3.OkHttpClient;

import app.download4.PrefsHolder;
import app.download4.ReleaseRepository;
import app.download4.SessionStore;
import app.download4.DataRepository;
import app.download4.RestStorageFacade;

import downloads.DownloadHelper;

import app.ui.helpers2.AppUtils;

import inject.WorkerProvider;

import providers.LazyProviders;

import app.auth2.ReleaseSyncController;

import tv.obteza.core.service.player.download.downloadersservice.DownloadEpisodeWorker;
import tv.obteza.core.service.player.download.downloadersservice.common.UpdateDownloadDataWorker;
import tv.obteza.phone.service.localnotification.DownloadNotClickedNotificationWorker;
import tv.obteza.phone.service.localnotification.DownloadedFilmNotificationWorker;
import tv.obteza.phone.service.localnotification.FreeNextDayNotificationWorker;
import tv.obteza.phone.service.localnotification.FreeNotificationWorker;
import tv.obteza.phone.service.localnotification.WatchNotFinishedNotificationWorker;

/**
 * Creates workers by class name from injected providers, so each worker gets its dependencies at
 * construction.
 */
public final class AppWorkerFactory extends AppUtils {
    public final LoadRelatedContinuation providers;

    public AppWorkerFactory(LoadRelatedContinuation providers) {
        this.providers = providers;
    }

    @Override
    public final BaseWorker createWorker(Context context, String workerClassName, WorkerParameters workerParameters) {
        // A class name with no registered provider yields null, and no worker is built.
        WorkerProvider workerProvider = (WorkerProvider) this.providers.get(workerClassName);
        if (workerProvider == null) {
            return null;
        }
        // The provider gives an index that selects the worker and a component whose module
        // supplies every dependency.
        IndexedTarget indexedTarget = (IndexedTarget) workerProvider.get();
        CoroutineWorker worker;
        // Every index outside 0 to 5 falls to the default branch, so adding a worker needs its own
        // case.
        switch (indexedTarget.index) {
            case 0: {
                ServiceModule module = indexedTarget.component.module;
                // Dependencies are resolved now through get(), so each provider runs when the
                // worker is built, even if the work never uses it.
                worker = new DownloadEpisodeWorker(context, workerParameters,
                        (ReleaseRepository) module.releaseRepositoryProvider.get(),
                        (RestStorageFacade) module.restStorageFacadeProvider.get(),
                        (SessionStore) module.sessionStoreProvider.get(),
                        (PrefsHolder) module.prefsHolderProvider.get(),
                        (DataRepository) module.dataRepositoryProvider.get(),
                        (ReleaseSyncController) module.releaseSyncControllerProvider.get(),
                        (QualitySettings) module.qualitySettingsProvider.get(),
                        (DownloadScheduler) module.downloadSchedulerProvider.get(),
                        (DownloadTracker) module.downloadTrackerProvider.get(),
                        (ReleaseRepositoryHolder) module.releaseRepositoryHolderProvider.get(),
                        (DownloadStorage) module.downloadStorageProvider.get(),
                        (OkHttpClient) module.okHttpClientProvider.get(),
                        (ClickFlow) module.clickFlowProvider.get(),
                        (ClickFlow) module.secondClickFlowProvider.get(),
                        (DownloadHelper) module.downloadHelperProvider.get());
                break;
            }
            case 1: {
                ServiceModule module = indexedTarget.component.module;
                worker = new DownloadNotClickedNotificationWorker(context, workerParameters,
                        LazyProviders.lazy(module.prefsHolderProvider),
                        LazyProviders.lazy(module.releaseRepositoryProvider),
                        LazyProviders.lazy(module.dataRepositoryProvider));
                break;
            }
            case 2: {
                ServiceModule module = indexedTarget.component.module;
                worker = new DownloadedFilmNotificationWorker(context, workerParameters,
                        LazyProviders.lazy(module.releaseRepositoryProvider),
                        LazyProviders.lazy(module.dataRepositoryProvider));
                break;
            }
            case 3: {
                ServiceModule module = indexedTarget.component.module;
                worker = new FreeNextDayNotificationWorker(context, workerParameters,
                        LazyProviders.lazy(module.sessionStoreProvider),
                        LazyProviders.lazy(module.prefsHolderProvider),
                        LazyProviders.lazy(module.dataRepositoryProvider));
                break;
            }
            case 4: {
                ServiceModule module = indexedTarget.component.module;
                worker = new FreeNotificationWorker(context, workerParameters,
                        LazyProviders.lazy(module.prefsHolderProvider),
                        LazyProviders.lazy(module.sessionStoreProvider),
                        LazyProviders.lazy(module.dataRepositoryProvider));
                break;
            }
            case 5: {
                ServiceModule module = indexedTarget.component.module;
                // Like the download worker, this one takes its three dependencies already
                // resolved.
                worker = new UpdateDownloadDataWorker(context, workerParameters,
                        (ReleaseRepository) module.releaseRepositoryProvider.get(),
                        (RestStorageFacade) module.restStorageFacadeProvider.get(),
                        (SessionStore) module.sessionStoreProvider.get());
                break;
            }
            default: {
                ServiceModule module = indexedTarget.component.module;
                worker = new WatchNotFinishedNotificationWorker(context, workerParameters,
                        LazyProviders.lazy(module.restStorageFacadeProvider),
                        LazyProviders.lazy(module.dataRepositoryProvider));
                break;
            }
        }
        // Never null here, because every branch assigns a worker.
        return worker;
    }
}
