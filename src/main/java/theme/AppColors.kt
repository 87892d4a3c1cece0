package theme

import androidx.compose.ui.graphics.Color

/**
 * Immutable palette of 28 color values. Equality, hashing and the text form
 * cover every field. Two palettes built from the same values are therefore interchangeable as keys
 * or when compared.
 *
 * Parameter order differs from the declaration order of the compiled form. DefaultColors passes its
 * arguments by position. Every parameter is a Color, so a reordering here compiles cleanly but
 * silently hands colors to the wrong roles. Keep the two in step.
 */
// A data class: equals, hashCode and toString cover every field in constructor order.
data class AppColors(
    val primaryBackground: Color,
    val primaryText: Color,
    val primarySecondText: Color,
    val primaryTextVariant: Color,
    val primaryUrlText: Color,
    val secondaryBackground: Color,
    val secondaryText: Color,
    val accent: Color,
    val accentText: Color,
    val buttonBackground: Color,
    val buttonText: Color,
    val disabledButtonBackground: Color,
    val disabledButtonText: Color,
    val outlinedButtonBackground: Color,
    val outlinedButtonText: Color,
    val disabledOutlinedButtonText: Color,
    val textButtonText: Color,
    val disabledTextButtonText: Color,
    val error: Color,
    val rippleColor: Color,
    val lightGray: Color,
    val imageBackground: Color,
    val textFieldBackground: Color,
    val textFieldText: Color,
    val textFieldHolder: Color,
    val disabledTextFieldBackground: Color,
    val disabledTextFieldText: Color,
    val disabledTextFieldHolder: Color,
)
