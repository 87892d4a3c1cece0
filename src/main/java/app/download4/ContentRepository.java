/*
 * Pairs an ActorsRepository API with a ContextRealmStore. Both are fixed at construction and kept
 * as final fields, with no logic of their own.
 */
package app.download4;

import api.ActorsRepository;

import app.downloads.store.ContextRealmStore;

public final class ContentRepository {
    public final ActorsRepository api;
    public final ContextRealmStore store;

    public ContentRepository(ActorsRepository contentApi, ContextRealmStore contentStore) {
        this.api = contentApi;
        this.store = contentStore;
    }
}
