package theme

import androidx.compose.ui.text.TextStyle

// The app's three text styles, in the order DefaultTypography passes them (sizes 16, 12, 22).
data class AppTypography(
    val body: TextStyle,
    val footer: TextStyle,
    val title: TextStyle,
    // Buttons' text, which the three styles above leave to the body style.
    val button: TextStyle = body,
)
