/*
 * Collects the settings for an ImageLoader and assembles one in build(). Callers may set
 * memoryCache and diskCache before calling build(). Any cache left null is replaced by a lazy
 * LazyImageDependency that creates it on first use.
 */
package app.image.loader;

import values.LazyValue;

import app.ui.helpers2.AppUtils;

import app.util3.EmptyList;

import imageutil.DefaultComponents;
import imageutil.RequestListeners;

import request.ComponentRegistry;

import suppliers.ValueSupplier;

import android.content.Context;

public final class ImageLoaderBuilder {

    public final Context context;

    public final ComponentRegistry components;

    public final RequestListeners eventListeners;

    public LazyValue diskCache;

    public LazyValue memoryCache;

    public ImageLoaderBuilder(Context context) {
        // Keeps the application context rather than the passed one, so the loader never holds a
        // short-lived context such as an activity.
        this.context = context.getApplicationContext();
        this.components = DefaultComponents.INSTANCE;
        this.memoryCache = null;
        this.diskCache = null;
        this.eventListeners = new RequestListeners();
    }

    public final ImageLoader build() {
        LazyValue memoryCacheValue = this.memoryCache;
        if (memoryCacheValue == null) {
            memoryCacheValue = AppUtils.lazy(new LazyImageDependency(this, 0));
        }
        LazyValue diskCacheValue = this.diskCache;
        if (diskCacheValue == null) {
            diskCacheValue = AppUtils.lazy(new LazyImageDependency(this, 1));
        }
        // The remaining arguments are fixed: a lazy value from ValueSupplier(15), Components built
        // from five empty lists, and this builder's listener set.
        return new ImageLoader(this.context, this.components, memoryCacheValue, diskCacheValue, AppUtils.lazy(new ValueSupplier(15)), new Components(EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE), this.eventListeners);
    }
}
