package theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object ThemeAccessors {
    /**
     * One shared instance is enough, since all AppValues are equal.
     */
    @JvmField
    val defaultValues = AppValues()

    /**
     * Each getter reads its local. Reading outside ProvideTheme reaches a throwing DefaultProvider
     * fallback.
     */
    @JvmStatic
    val colors: AppColors
        @Composable @ReadOnlyComposable get() = CompositionLocals.colorsLocal.current

    @JvmStatic
    val shapes: AppShapes
        @Composable @ReadOnlyComposable get() = CompositionLocals.shapesLocal.current

    @JvmStatic
    val typography: AppTypography
        @Composable @ReadOnlyComposable get() = CompositionLocals.typographyLocal.current

    @JvmStatic
    val values: AppValues
        @Composable @ReadOnlyComposable get() = CompositionLocals.valuesLocal.current
}
