package app.download4;

import api.PaymentRepository;

import app.downloads.store.ContextRealmStore;

/**
 * Holds the profile API and its cache; it has no behaviour of its own.
 */
public final class ProfileStore {
    public final PaymentRepository api;
    public final ContextRealmStore cache;

    public ProfileStore(PaymentRepository profileApi, ContextRealmStore profileCache) {
        this.api = profileApi;
        this.cache = profileCache;
    }
}
