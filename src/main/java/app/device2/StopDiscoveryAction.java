/*
 * Undoes StartDiscoveryAction. It cancels the resolver's scope, stops NSD discovery with the
 * stored listener, clears the listener and manager references, and empties resolvedServices and
 * devices. After this, CollectDevicesAction returns an empty list until discovery finds devices
 * again.
 */
package app.device2;

import android.net.nsd.NsdManager;
import android.util.Log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import coroutines.Coroutines;

public final class StopDiscoveryAction extends SuspendLambda implements Function2 {
    public final NsdDeviceResolver deviceResolver;

    public StopDiscoveryAction(NsdDeviceResolver btvDeviceSearch, Continuation continuation) {
        super(2, continuation);
        this.deviceResolver = btvDeviceSearch;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StopDiscoveryAction(this.deviceResolver, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((StopDiscoveryAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Log.d("BtvDeviceSearch", "stopDeviceDiscovery");
        NsdDeviceResolver btvDeviceSearch = this.deviceResolver;
        // A cancelled scope cannot launch new work, so StartDiscoveryAction creates a new one on
        // the next start.
        Coroutines.cancel(btvDeviceSearch.scope, null);
        SearchDiscoveryListener searchDiscoveryListener = btvDeviceSearch.discoveryListener;
        // Discovery is stopped only when both a listener and a manager were stored, which happens
        // when start ran with an available NsdManager.
        if (searchDiscoveryListener != null) {
            NsdManager nsdManager = btvDeviceSearch.nsdManager;
            if (nsdManager != null) {
                nsdManager.stopServiceDiscovery(searchDiscoveryListener);
            }
        }
        // Cleared so that a second stop does not pass the same listener to stopServiceDiscovery
        // again, which NsdManager rejects.
        btvDeviceSearch.discoveryListener = null;
        btvDeviceSearch.nsdManager = null;
        btvDeviceSearch.resolvedServices.clear();
        btvDeviceSearch.devices.clear();
        return Unit.INSTANCE;
    }
}
