/*
 * Builds, when the class loads, a table from ReflectVarianceVariants ordinal to switch case
 * number, in the order ordinal 1, 0, 2.
 */
package app.util4;

public abstract class ProjectionVarianceSwitchMap {
    public static final int[] $SwitchMap$app$util4$ReflectVarianceVariants;

    // Maps variance ordinals to the case numbers used by switch statements.
    static {
        // The table is sized from the live enum, so any slot left unwritten stays 0. Example:
        // ordinal 0 maps to case 2, ordinal 1 to case 1, ordinal 2 to case 3.
        int[] iArr = new int[ReflectVarianceVariants.values().length];
        try {
            ReflectVarianceVariants variance = ReflectVarianceVariants.INVARIANT;
            iArr[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ReflectVarianceVariants variance = ReflectVarianceVariants.INVARIANT;
            iArr[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ReflectVarianceVariants variance = ReflectVarianceVariants.INVARIANT;
            iArr[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$util4$ReflectVarianceVariants = iArr;
    }
}
