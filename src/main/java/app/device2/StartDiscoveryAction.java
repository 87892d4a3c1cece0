/*
 * Starts NSD discovery for the "_btv._tcp." service type on the resolver. It recreates the
 * resolver's scope if an earlier stop cancelled it. It stores the NsdManager and a new
 * SearchDiscoveryListener on the resolver, which StopDiscoveryAction later uses to stop discovery.
 */
package app.device2;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import app.ui.common.CommonUtils;

import coroutines.Coroutines;
import coroutines.DispatcherProvider;

public final class StartDiscoveryAction extends SuspendLambda implements Function2 {
    public final NsdDeviceResolver deviceResolver;
    public final Context context;

    public StartDiscoveryAction(NsdDeviceResolver btvDeviceSearch, Context context, Continuation continuation) {
        super(2, continuation);
        this.deviceResolver = btvDeviceSearch;
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StartDiscoveryAction(this.deviceResolver, this.context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StartDiscoveryAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Log.d("BtvDeviceSearch", "startDeviceDiscovery");
        NsdDeviceResolver btvDeviceSearch = this.deviceResolver;
        // A scope cancelled by a previous stop is replaced with a fresh one
        if (!Coroutines.isActive(btvDeviceSearch.scope)) {
            btvDeviceSearch.scope = Coroutines.createScope(CommonUtils.plusContext(Coroutines.newJob(), DispatcherProvider.background));
        }
        // Null when the system cannot provide the service; discovery is then skipped, but the
        // listener is still stored.
        NsdManager systemService = ContextCompat.getSystemService(this.context, NsdManager.class);
        btvDeviceSearch.nsdManager = systemService;
        // A new listener is made for each start because NsdManager rejects a listener that is
        // already registered.
        SearchDiscoveryListener searchDiscoveryListener = new SearchDiscoveryListener(btvDeviceSearch);
        btvDeviceSearch.discoveryListener = searchDiscoveryListener;
        if (systemService != null) {
            // Protocol 1 is NsdManager.PROTOCOL_DNS_SD.
            systemService.discoverServices("_btv._tcp.", 1, searchDiscoveryListener);
        }
        return Unit.INSTANCE;
    }
}
