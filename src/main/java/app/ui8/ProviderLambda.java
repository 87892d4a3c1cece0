/*
 * No-argument supplier whose variant picks what to read from target, which must be cast to the
 * type matching that variant. It returns the gallery item count, the result of j(), or the value
 * from get() on a held object.
 */
package app.ui8;

import app.gallery.GalleryState;

import app.error.RequestErrorInterceptor;

import kotlin.jvm.functions.Function0;

public final class ProviderLambda implements Function0 {
    public final int variant;
    public final Object target;

    public ProviderLambda(Object obj, int variant) {
        this.variant = variant;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                // The int size is boxed, because invoke returns Object.
                return ((GalleryState) target).items.size();
            case 1:
                return ((I.d_2) target).j();
            case 2:
                return ((U8.b_2) (L8.a_2) ((I0.b_2) target).b).get();
            default:
                return ((U8.b_2) ((RequestErrorInterceptor) target).lazyProfileRepository).get();
        }
    }
}
