package app.download4;

import api.PaymentRepository;

import app.downloads.store.ContextRealmStore;

/**
 * Holds the profile API and its cache; it has no behaviour of its own.
 */
public final class ProfileStore {
    public final PaymentRepository api;
<<<<<<< HEAD
    public final ProfileCache cache;

    public ProfileStore(PaymentRepository profileApi, ProfileCache profileCache) {
=======
    public final ContextRealmStore cache;

    public ProfileStore(PaymentRepository profileApi, ContextRealmStore profileCache) {
>>>>>>> h21card
        this.api = profileApi;
        this.cache = profileCache;
    }
}
