/*
 * Default supplier chosen by variant. Variants 0 to 3 throw IllegalStateException naming the
 * missing theme part (colors, font, shapes, values), so it fails fast when nothing was provided.
 */
package theme;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;

public final class DefaultProvider implements Function0 {
    public final int variant;

    public DefaultProvider(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                throw new IllegalStateException("No colors provided");
            case 1:
                throw new IllegalStateException("No font provided");
            case 2:
                throw new IllegalStateException("No shapes provided");
            case 3:
                throw new IllegalStateException("No values provided");
            // Any variant outside 0 to 3, such as 4 or -1, returns a new Gson on each call.
            default:
                return new Gson();
        }
    }
}
