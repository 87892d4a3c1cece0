package app.download4;

import api.ProfileApi;

import app.downloads.store.ProfileCache;

/**
 * Holds the profile API and its cache; it has no behaviour of its own.
 */
public final class ProfileStore {
    public final ProfileApi api;
    public final ProfileCache cache;

    public ProfileStore(ProfileApi profileApi, ProfileCache profileCache) {
        this.api = profileApi;
        this.cache = profileCache;
    }
}
