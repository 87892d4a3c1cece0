/*
 * Holds a FavouritesRepository given at construction and adds no behaviour of its own.
 */
package app.download4;

import api.FavouritesRepository;

public final class ArchiveStore {
    public final FavouritesRepository source;

    public ArchiveStore(FavouritesRepository archiveSource) {
        this.source = archiveSource;
    }
}
