package theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

// Each local fails when read without a provided value.
object CompositionLocals {
    /**
     * ProvideTheme supplies all four locals together.
     */
    @JvmField
    val colorsLocal: ProvidableCompositionLocal<AppColors>
    @JvmField
    val shapesLocal: ProvidableCompositionLocal<AppShapes>
    @JvmField
    val typographyLocal: ProvidableCompositionLocal<AppTypography>
    @JvmField
    val valuesLocal: ProvidableCompositionLocal<AppValues>

    init {
        // Variant numbers must stay matched to DefaultProvider's messages: 0 colors, 1 typography
        // (font), 2 shapes, 3 values.
        val defaultProvider = DefaultProvider(0)
        colorsLocal = staticCompositionLocalOf { defaultProvider.invoke() as AppColors }
        val defaultProvider2 = DefaultProvider(1)
        typographyLocal = staticCompositionLocalOf { defaultProvider2.invoke() as AppTypography }
        val defaultProvider3 = DefaultProvider(2)
        shapesLocal = staticCompositionLocalOf { defaultProvider3.invoke() as AppShapes }
        val defaultProvider4 = DefaultProvider(3)
        valuesLocal = staticCompositionLocalOf { defaultProvider4.invoke() as AppValues }
    }
}
