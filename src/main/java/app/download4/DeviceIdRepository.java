/*
 * Wraps a GiftRepository and offers a static entry point that hands the repository to a
 * ThreeIntegerQuery.
 */
package app.download4;

import api.GiftRepository;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;



public final class DeviceIdRepository {
    public final GiftRepository source;

    public DeviceIdRepository(GiftRepository deviceApi) {
        this.source = deviceApi;
    }

    /**
     * Runs the gift lookup block on the IO dispatcher.
     */
    public static final Object loadDeviceId(DeviceIdRepository deviceIdRepository, Continuation continuation2) {
        // Calling getClass throws a NullPointerException at once if the repository is null.
        deviceIdRepository.getClass();
        // The query's result, which may be the coroutine suspension marker, is returned to the
        // caller unchanged.
        return new ThreeIntegerQuery(deviceIdRepository, null, null, null).run(continuation2);
    }
}
