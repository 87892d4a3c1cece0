/*
 * Builds, when the class loads, a table from ReflectVarianceVariants ordinal to switch case
 * number, in plain order: ordinals 0, 1 and 2 get cases 1, 2 and 3.
 */
package app.util4;

public abstract class VarianceSwitchMap {
    public static final int[] $SwitchMap$app$util4$ReflectVarianceVariants;

    // Maps variance ordinals to the case numbers used by switch statements.
    static {
        // Each write is guarded, so a NoSuchFieldError at run time leaves that slot at 0 instead
        // of failing class initialization. Slots past index 2 also stay 0.
        int[] iArr = new int[ReflectVarianceVariants.values().length];
        try {
            ReflectVarianceVariants variance = ReflectVarianceVariants.INVARIANT;
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ReflectVarianceVariants variance = ReflectVarianceVariants.INVARIANT;
            iArr[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ReflectVarianceVariants variance = ReflectVarianceVariants.INVARIANT;
            iArr[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$util4$ReflectVarianceVariants = iArr;
    }
}
