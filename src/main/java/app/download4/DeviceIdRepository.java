package app.download4;

import api.GiftRepository;

import kotlin.coroutines.Continuation;

public final class DeviceIdRepository {
    public final GiftRepository source;

    public DeviceIdRepository(GiftRepository deviceApi) {
        this.source = deviceApi;
    }

    /**
     * Runs the gift lookup block on the IO dispatcher.
     */
    public final Object loadDeviceId(Continuation<? super app.model.Gift> continuation2) {
        return new ThreeIntegerQuery(this, null, null, null).run(continuation2);
    }
}
