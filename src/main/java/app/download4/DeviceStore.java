package app.download4;

import api.DeviceSource;

/**
 * Wraps a single device source; it has no behaviour of its own.
 */
public final class DeviceStore {
    public final DeviceSource source;

    public DeviceStore(DeviceSource deviceSource) {
        this.source = deviceSource;
    }
}
