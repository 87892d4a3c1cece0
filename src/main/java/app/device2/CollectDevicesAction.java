/*
 * Coroutine body that takes a snapshot of the resolver's device map, sorts the entries by NSD
 * service name and turns each device into a local descriptor. Each map value is a Pair holding the
 * NsdServiceInfo and the BtvDevice. The service info is used only for sorting, through
 * SortKeySelector type 0, and the device is the only part that reaches the returned list. The body
 * never suspends, so the list is returned directly.
 */
package app.device2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import app.util3.CollectionUtils;
import app.util3.CollectionUtils2;

import app.compose.ComposeHelpers;

import device.BtvDevice;

public final class CollectDevicesAction extends SuspendLambda implements Function2 {
    public final NsdDeviceResolver deviceResolver;

    public CollectDevicesAction(NsdDeviceResolver btvDeviceSearch, Continuation continuation) {
        super(2, continuation);
        this.deviceResolver = btvDeviceSearch;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; each run gets a fresh instance bound to the same
        // resolver.
        return new CollectDevicesAction(this.deviceResolver, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CollectDevicesAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the coroutine was started with a failed result.
        ResultKt.throwOnFailure(obj);
        ConcurrentHashMap concurrentHashMap = this.deviceResolver.devices;
        // Sized to the map's current size. Iterating a ConcurrentHashMap is weakly consistent, so
        // devices added or removed during the copy may or may not appear.
        ArrayList arrayList = new ArrayList(concurrentHashMap.size());
        Iterator it = concurrentHashMap.entrySet().iterator();
        while (it.hasNext()) {
            arrayList.add((Pair) ((Map.Entry) it.next()).getValue());
        }
        // sortedWith returns a new list; comparator type 0 compares service names through
        // compareNullable.
        Iterable iterable = (Iterable) CollectionUtils.sortedWith(new SortKeySelector(0), arrayList);
        ArrayList arrayList2 = new ArrayList(CollectionUtils2.sizeOrDefault(iterable));
        Iterator it2 = iterable.iterator();
        while (it2.hasNext()) {
            // Field b is the BtvDevice; the NsdServiceInfo in field a is dropped after sorting.
            arrayList2.add(ComposeHelpers.toLocalDescriptor((BtvDevice) ((Pair) it2.next()).b));
        }
        // An empty device map gives an empty list.
        return arrayList2;
    }
}
