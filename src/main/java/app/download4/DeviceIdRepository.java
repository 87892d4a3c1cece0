package app.download4;

import api.DeviceApi;

import continuations.Continuation2;

import coroutines.CoroutineBuilders;
import coroutines.CoroutineDispatchers;

import scheduling.CoroutineContext2;
import scheduling.IoScheduler;

public final class DeviceIdRepository {
    public final DeviceApi source;

    public DeviceIdRepository(DeviceApi deviceApi) {
        this.source = deviceApi;
    }

    /**
     * Static entry point that takes the repository explicitly and runs the lookup block on the IO
     * dispatcher.
     */
    public static final Object loadDeviceId(DeviceIdRepository deviceIdRepository, Continuation2 continuation2) {
        // Throws NullPointerException before any work if the repository is null.
        deviceIdRepository.getClass();
        CoroutineContext2 coroutineContext2 = CoroutineDispatchers.main;
        return CoroutineBuilders.withContext(IoScheduler.dispatcher, new UserInputEvent(deviceIdRepository, null, null, null, null), continuation2);
    }
}
