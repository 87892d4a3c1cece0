package theme;

import W.p_2;

public abstract class ThemeAccessors {
    /**
     * One shared instance is enough, since all AppValues are equal.
     */
    public static final AppValues defaultValues = new AppValues();

    /**
     * Each getter reads its local between composer.U, called with its own constant, and
     * composer.p(false). Reading outside ProvideTheme reaches a throwing DefaultProvider fallback.
     */
    public static AppColors getColors(p_2 composer) {
        composer.U(1957589226);
        AppColors appColors = (AppColors) composer.k(CompositionLocals.colorsLocal);
        composer.p(false);
        return appColors;
    }

    public static AppShapes getShapes(p_2 composer) {
        composer.U(-888031444);
        AppShapes appShapes = (AppShapes) composer.k(CompositionLocals.shapesLocal);
        composer.p(false);
        return appShapes;
    }

    public static AppTypography getTypography(p_2 composer) {
        composer.U(-1706959543);
        AppTypography appTypography = (AppTypography) composer.k(CompositionLocals.typographyLocal);
        composer.p(false);
        return appTypography;
    }

    public static AppValues getValues(p_2 composer) {
        composer.U(-1582755492);
        AppValues appValues = (AppValues) composer.k(CompositionLocals.valuesLocal);
        composer.p(false);
        return appValues;
    }
}
