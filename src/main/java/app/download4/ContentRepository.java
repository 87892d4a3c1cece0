package app.download4;

import api.ContentApi;

import app.downloads.store.ContentStore;

/**
 * Holds the content API and store; it has no behaviour of its own.
 */
public final class ContentRepository {
    public final ContentApi api;
    public final ContentStore store;

    public ContentRepository(ContentApi contentApi, ContentStore contentStore) {
        this.api = contentApi;
        this.store = contentStore;
    }
}
