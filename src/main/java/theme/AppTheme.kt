package theme

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.LocalIndication
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.unit.Dp

@OptIn(ExperimentalMaterialApi::class)
object AppTheme {
    @JvmField
    val materialColors: IndicationNodeFactory
    @JvmField
    val rippleConfig: RippleConfiguration

    init {
        // Both are derived from the default rippleColor once, at class load. They do not follow a
        // palette passed by a caller.
        val colors = DefaultColors.colors
        materialColors = ripple(true, Dp.Unspecified, colors.rippleColor)
        rippleConfig = RippleConfiguration(colors.rippleColor, null)
    }

    // Provides the default colors, typography, shapes, values and ripple to the content.
    // The parameters are ignored, and the default theme objects are always provided.
    @Composable
    @JvmStatic
    fun ProvideTheme(appColors: AppColors?, appTypography: AppTypography?, appShapes: AppShapes?, appValues: AppValues?, content: @Composable () -> Unit) {
        val colors = DefaultColors.colors
        val typography = DefaultTypography.typography
        val shapes = DefaultShapes.shapes
        val values = ThemeAccessors.defaultValues
        CompositionLocalProvider(CompositionLocals.colorsLocal provides colors, CompositionLocals.typographyLocal provides typography, CompositionLocals.shapesLocal provides shapes, CompositionLocals.valuesLocal provides values, LocalIndication provides materialColors, LocalRippleConfiguration provides rippleConfig, content = content)
    }
}
