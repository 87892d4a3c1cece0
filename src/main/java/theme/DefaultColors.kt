package theme

import androidx.compose.ui.graphics.Color

object DefaultColors {
    @JvmField
    val colors: AppColors

    init {
        val background = Color(4280163875L)
        val foreground = Color.White
        val accent = Color(4294887168L)
        val mutedText = Color(4283387220L)
        val lightGray = Color(4290624444L)
        val imageBackground = Color(4279769118L)
        val textVariant = Color(4285690493L)
        val error = Color(4294198070L)
        val secondText = Color(4287730073L)
        val surface = Color(4280953393L)
        // Both holder colors come from the same call with the same inputs, so they are equal
        // values.
        val outlinedButtonBackground = mutedText.copy(alpha = 0.76f)
        val textFieldHolder = foreground.copy(alpha = 0.76f)
        val disabledTextFieldHolder = foreground.copy(alpha = 0.76f)
        // Arguments follow the AppColors constructor order by position. Several roles share one
        // color; for example, accent also serves primaryUrlText, buttonBackground and
        // textButtonText.
        colors = AppColors(background, foreground, secondText, textVariant, accent, surface, mutedText, accent, background, accent, background, surface, mutedText, outlinedButtonBackground, foreground, mutedText, accent, mutedText, error, foreground, lightGray, imageBackground, surface, foreground, textFieldHolder, surface, mutedText, disabledTextFieldHolder)
    }
}
