/*
 * Bundles a PaymentRepository API with a ProfileCache. Both are fixed at construction, and the
 * class has no logic of its own.
 */
package app.download4;

import api.PaymentRepository;

import app.downloads.store.ProfileCache;

public final class ProfileStore {
    public final PaymentRepository api;
    public final ProfileCache cache;

    public ProfileStore(PaymentRepository profileApi, ProfileCache profileCache) {
        this.api = profileApi;
        this.cache = profileCache;
    }
}
