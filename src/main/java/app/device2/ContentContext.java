/*
 * Holds a SyncRepository together with an HttpClient, and getAuthRepository returns that same
 * repository.
 */
package app.device2;

import app.device.HttpClient;
import app.download4.SyncRepository;

public final class ContentContext {
    public final SyncRepository syncRepository;
    public final HttpClient httpClient;

    public ContentContext(SyncRepository cast, HttpClient httpClient) {
        this.syncRepository = cast;
        this.httpClient = httpClient;
    }

    public SyncRepository getAuthRepository() { return syncRepository; }

    public HttpClient getClient() { return httpClient; }
}
