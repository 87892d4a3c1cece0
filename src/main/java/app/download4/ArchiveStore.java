package app.download4;

import api.ArchiveSource;

/**
 * Wraps a single archive source; it has no behaviour of its own.
 */
public final class ArchiveStore {
    public final ArchiveSource source;

    public ArchiveStore(ArchiveSource archiveSource) {
        this.source = archiveSource;
    }
}
