/*
 * Provides two shared composable bodies that draw nothing and differ only in variant;
 * firstInstance and secondInstance are the instances that ThemeStyles wraps.
 */
package app.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlaceholderLambda implements Function2 {
    /**
     * Instances hold no state beyond the variant, so one shared instance per variant is enough.
     */
    public static final PlaceholderLambda firstInstance = new PlaceholderLambda(0);
    public static final PlaceholderLambda secondInstance = new PlaceholderLambda(1);
    public final int variant;

    public PlaceholderLambda(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Both variants render nothing; they only skip the group when allowed.
        switch (variant) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p0;
                // The group is skipped only when the low two bits of the changed flags equal 2 and
                // the composer reports skipping. For example, flags of 6 give 6 & 3 = 2. Otherwise
                // the branch falls through and still emits nothing.
                if ((((Number) p1).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) p0;
                if ((((Number) p1).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
