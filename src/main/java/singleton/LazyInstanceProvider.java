/*
 * Singleton Function0 that yields the shared ReflectionCache from its lazy holder. Reading
 * ReflectionCacheHolder.INSTANCE first forces that holder class to initialize.
 */
package singleton;

import app.cache.ReflectionCache;

import kotlin.jvm.functions.Function0;

public final class LazyInstanceProvider implements Function0 {
    public static final LazyInstanceProvider INSTANCE = new LazyInstanceProvider();

    @Override
    public final Object invoke() {
        ReflectionCacheHolder holder = ReflectionCacheHolder.INSTANCE;
        return (ReflectionCache) ReflectionCache.lazyInstance.getValue();
    }
}
