package app.ui.menu

import androidx.compose.ui.graphics.vector.ImageVector

/** The icon of a profile menu entry. */
data class MenuIcon(val image: ImageVector)
