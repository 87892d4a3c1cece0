/*
 * Bundles the client, player manager, content context and device resolver into one result.
 * connectionType is always LOCAL, since the constructor sets it and it has no other writer.
 */
package app.device2;

import app.device.DeviceResolver;
import app.device.HttpClient;
import app.device3.ConnectionType;

public final class ContentRepositoryResult {
    public final HttpClient httpClient;
    public final PlayerManager playerManager;
    public final ContentContext contentContext;
    public final DeviceResolver deviceResolver;
    public final ConnectionType connectionType;

    public ContentRepositoryResult(HttpClient httpClient, PlayerManager cast, ContentContext contentContext, DeviceResolver btvDeviceSearch) {
        this.httpClient = httpClient;
        this.playerManager = cast;
        this.contentContext = contentContext;
        this.deviceResolver = btvDeviceSearch;
        this.connectionType = ConnectionType.LOCAL;
    }

    /**
     * Returns the same HttpClient passed to the constructor; getResolver likewise returns the
     * resolver unchanged.
     */
    public HttpClient getConnector() { return httpClient; }

    public DeviceResolver getResolver() { return deviceResolver; }
}
