/*
 * Supplies the two caches an ImageLoaderBuilder needs; build() wraps each instance in a lazy
 * value. Variant 0 makes a new memory cache from the builder's context on every call. Any other
 * variant returns one disk cache that all builders share, kept in ImageCacheHolder.instance.
 */
package app.image.loader;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

import kotlin.jvm.functions.Function0;

import okio.Path;

import diskcache.DiskCache;
import diskcache.DiskCacheBuilder;

import files.FileUtils;

import imageutil.Bitmaps;
import imageutil.ImageCacheHolder;

import memory.ContextBuilder;

public final class LazyImageDependency implements Function0 {
    public final int variant;
    public final ImageLoaderBuilder builder;

    public LazyImageDependency(ImageLoaderBuilder builder, int variant) {
        this.variant = variant;
        this.builder = builder;
    }

    // Variant 0 builds the memory cache, any other variant returns the shared disk cache.
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return new ContextBuilder(this.builder.context).build();
            default: {
                ImageLoaderBuilder imageLoaderBuilder = this.builder;
                ImageCacheHolder lock = ImageCacheHolder.LOCK;
                Context context = imageLoaderBuilder.context;
                DiskCache diskCache;
                // Locking on ImageCacheHolder.LOCK means only one disk cache is built, even when
                // several loaders resolve the value at once. Later calls return the stored
                // instance.
                synchronized (lock) {
                    diskCache = ImageCacheHolder.instance;
                    if (diskCache == null) {
                        DiskCacheBuilder diskCacheBuilder = new DiskCacheBuilder();
                        // Reading these statics initializes their classes.
                        Bitmap.Config[] configs = Bitmaps.CONFIGS;
                        File cacheDir = context.getCacheDir();
                        // Without a cache directory no disk cache can be placed. A null result
                        // therefore throws before anything is stored, and a later call tries
                        // again.
                        if (cacheDir == null) {
                            throw new IllegalStateException("cacheDir == null");
                        }
                        // The boolean result of mkdirs is ignored, so a directory that already
                        // exists is fine.
                        cacheDir.mkdirs();
                        File file = FileUtils.resolveCacheDir(cacheDir);
                        String separator = Path.DIRECTORY_SEPARATOR;
                        diskCacheBuilder.directory = io.sentry.hints.i.f(file);
                        diskCache = diskCacheBuilder.build();
                        // Stored while the lock is still held, so every later caller finds this
                        // instance and skips building.
                        ImageCacheHolder.instance = diskCache;
                    }
                }
                return diskCache;
            }
        }
    }
}
