/*
 * StorageFile subclass that adds no behavior; its constructor passes all three arguments straight
 * to StorageFile.
 */
package app.files;

import storage.StorageFile;

import java.io.File;

public final class CacheFile extends StorageFile {

    public CacheFile(File file, File file3, String str) {
        super(file, file3, str);
    }
}
