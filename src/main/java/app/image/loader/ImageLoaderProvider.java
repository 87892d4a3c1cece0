/*
 * Supplies one process-wide ImageLoader that is created on the first request and reused
 * afterwards. It uses double-checked locking on INSTANCE: a fast unlocked read, then a second read
 * inside the lock, so two racing threads build only one loader.
 */
package app.image.loader;

import app.di.BaseActivity;
import app.di.LazyServiceProvider;

import app.ui.helpers2.AppUtils;

import android.content.Context;

public final class ImageLoaderProvider {
    public static ImageLoader imageLoader;

    public static final ImageLoaderProvider INSTANCE = new ImageLoaderProvider();

    public static final ImageLoader getImageLoader(Context context) {
        ImageLoader loader = imageLoader;
        if (loader == null) {
            synchronized (INSTANCE) {
                loader = imageLoader;
                if (loader == null) {
                    Context applicationContext = context.getApplicationContext();
                    // If the application object implements AppEntryPoint, LazyServiceProvider
                    // variants 0 and 1 supply the memory and disk caches. Otherwise build() falls
                    // back to LazyImageDependency for both.
                    AppEntryPoint appEntryPoint = applicationContext instanceof AppEntryPoint ? (AppEntryPoint) applicationContext : null;
                    if (appEntryPoint != null) {
                        BaseActivity baseActivity = (BaseActivity) appEntryPoint;
                        ImageLoaderBuilder imageLoaderBuilder = new ImageLoaderBuilder(baseActivity);
                        imageLoaderBuilder.memoryCache = AppUtils.lazy(new LazyServiceProvider(baseActivity, 0));
                        imageLoaderBuilder.diskCache = AppUtils.lazy(new LazyServiceProvider(baseActivity, 1));
                        loader = imageLoaderBuilder.build();
                    } else {
                        loader = new ImageLoaderBuilder(context).build();
                    }
                    // Stored only after build() returns, so later calls see a non-null loader and
                    // skip the lock.
                    imageLoader = loader;
                }
            }
        }
        return loader;
    }
}
