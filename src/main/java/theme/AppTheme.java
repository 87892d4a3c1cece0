package theme;

import common.RecomposeLambda;

import T.t0_2;
import T.u0_2;

import androidx.compose.runtime.ProvidedValue;
import W.l0_2;
import androidx.compose.runtime.Composer;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class AppTheme {
    public static final androidx.compose.material3.c_2 materialColors;
    public static final t0_2 rippleConfig;

    static {
        // Both are derived from the default rippleColor once, at class load. They do not follow a
        // palette passed by a caller.
        AppColors colors = DefaultColors.colors;
        materialColors = u0_2.a(true, Float.NaN, colors.rippleColor);
        rippleConfig = new t0_2(colors.rippleColor, null);
    }

    // Provides the default colors, typography, shapes, values and ripple to the content.
    public static final void ProvideTheme(AppColors appColors, AppTypography appTypography, AppShapes appShapes, AppValues appValues, ComposableLambda content, Composer composer, int changed) {
        composer.startRestartGroup(-585209044);
        int dirty = changed | 0xdb6;
        // The content's change bit is computed here only when the caller's flags leave bits 0x6000
        // clear.
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(content) ? 16384 : 8192;
        }
        AppColors colors;
        AppTypography typography;
        AppShapes shapes;
        AppValues values;
        // On the skip path the arguments pass unchanged to the restart lambda.
        if ((dirty & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            colors = appColors;
            typography = appTypography;
            shapes = appShapes;
            values = appValues;
        } else {
            // On this path the parameters are ignored, and the default theme objects are always
            // provided.
            colors = DefaultColors.colors;
            typography = DefaultTypography.typography;
            shapes = DefaultShapes.shapes;
            values = ThemeAccessors.defaultValues;
            androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{CompositionLocals.colorsLocal.a(colors), CompositionLocals.typographyLocal.a(typography), CompositionLocals.shapesLocal.a(shapes), CompositionLocals.valuesLocal.a(values), androidx.compose.foundation.e_2.a.a(materialColors), u0_2.b.a(rippleConfig)}, content, composer, ((dirty >> 9) & 0x70) | 8);
        }
        l0_2 scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda is built from the original arguments and the caller's flags, not
            // from the dirty value.
            scope.d = new RecomposeLambda(colors, typography, shapes, values, content, changed, 2);
        }
    }
}
