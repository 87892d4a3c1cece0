package theme;

import androidx.compose.runtime.Composer;

public abstract class ThemeAccessors {
    /**
     * One shared instance is enough, since all AppValues are equal.
     */
    public static final AppValues defaultValues = new AppValues();

    /**
     * Each getter reads its local between composer.U, called with its own constant, and
     * composer.endReplaceGroup(). Reading outside ProvideTheme reaches a throwing DefaultProvider fallback.
     */
    public static AppColors getColors(Composer composer) {
        composer.startReplaceGroup(1957589226);
        AppColors appColors = (AppColors) composer.consume(CompositionLocals.colorsLocal);
        composer.endReplaceGroup();
        return appColors;
    }

    public static AppShapes getShapes(Composer composer) {
        composer.startReplaceGroup(-888031444);
        AppShapes appShapes = (AppShapes) composer.consume(CompositionLocals.shapesLocal);
        composer.endReplaceGroup();
        return appShapes;
    }

    public static AppTypography getTypography(Composer composer) {
        composer.startReplaceGroup(-1706959543);
        AppTypography appTypography = (AppTypography) composer.consume(CompositionLocals.typographyLocal);
        composer.endReplaceGroup();
        return appTypography;
    }

    public static AppValues getValues(Composer composer) {
        composer.startReplaceGroup(-1582755492);
        AppValues appValues = (AppValues) composer.consume(CompositionLocals.valuesLocal);
        composer.endReplaceGroup();
        return appValues;
    }
}
