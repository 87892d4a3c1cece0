/*
 * Holds the suspended state of ImageLoader.execute between resumptions. The fields keep its locals
 * across suspension points, and label records where execution continues.
 */
package app.image.loader;

import android.graphics.Bitmap;

import continuations.BaseContinuation;

import request.ImageRequest;
import request.RequestBuilder;

public final class ImageLoaderContinuation extends BaseContinuation {
    public ImageLoader loader;
    public ImageRequest request;
    public RequestBuilder requestBuilder;
    public ImageRequestState requestState;
    public Bitmap bitmap;
    public Object result;
    public int label;
    public final ImageLoader imageLoader;

    public ImageLoaderContinuation(ImageLoader imageLoader, BaseContinuation continuation) {
        super(continuation);
        this.imageLoader = imageLoader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the sign bit of label, then re-enters execute with a null request and this
        // continuation, so the call resumes from the saved fields instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return ImageLoader.execute(this.imageLoader, null, 0, this);
    }
}
