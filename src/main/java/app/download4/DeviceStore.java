/*
 * Holds a HistoryRepository given at construction and adds no behaviour of its own.
 */
package app.download4;

import api.HistoryRepository;

public final class DeviceStore {
    public final HistoryRepository source;

    public DeviceStore(HistoryRepository deviceSource) {
        this.source = deviceSource;
    }
}
