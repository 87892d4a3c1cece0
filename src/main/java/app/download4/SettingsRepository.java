package app.download4;

import api.SettingsApi;

import app.downloads.store.BannerModel;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import coroutines.CoroutineBuilders;
import coroutines.CoroutineDispatchers;

import scheduling.CoroutineContext2;
import scheduling.IoScheduler;

public final class SettingsRepository {
    public final SettingsApi api;
    public final BannerModel store;

    public SettingsRepository(SettingsApi settingsApi, BannerModel bannerModel) {
        this.api = settingsApi;
        this.store = bannerModel;
    }

    /**
     * Runs on the IO dispatcher; the caller resumes with whatever the block returns.
     */
    public final Object loadSettings(Continuation continuation) {
        CoroutineContext2 coroutineContext2 = CoroutineDispatchers.main;
        return CoroutineBuilders.withContext(IoScheduler.dispatcher, new LoadSettingsJob(this, null), continuation);
    }

    /**
     * Runs the reload block on the IO dispatcher and drops its result.
     */
    public final Object saveSettings(SuspendLambda suspendLambda) {
        CoroutineContext2 coroutineContext2 = CoroutineDispatchers.main;
        Object objWithContext = CoroutineBuilders.withContext(IoScheduler.dispatcher, new ReloadSettingsJob(this, null), suspendLambda);
        // The suspension marker must pass through unchanged; any other result becomes Unit.
        return objWithContext == CoroutineSingletons.COROUTINE_SUSPENDED ? objWithContext : Unit.INSTANCE;
    }
}
