/*
 * A coroutine context element registered under ExceptionHandlerKey, so coroutines whose context
 * includes it send uncaught exceptions to handleException rather than propagating them.
 */
package app.image.loader;

import contexts.ContextElement;

import coroutines.CoroutineExceptionHandler;
import coroutines.ExceptionHandlerKey;

import kotlin.coroutines.CoroutineContext;

public final class ImageLoaderExceptionHandler extends ContextElement implements CoroutineExceptionHandler {
    public final ImageLoader imageLoader;

    public ImageLoaderExceptionHandler(ImageLoader imageLoader) {
        super(ExceptionHandlerKey.INSTANCE);
        this.imageLoader = imageLoader;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        // Exceptions from image loading are ignored.
    }
}
