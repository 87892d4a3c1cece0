package app.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.ThemeAccessors as AppTheme

/** The outlined text button (moved out of the merged ComposeHelpers). */
object ComposeButtons {
		@Composable
		@JvmStatic
		fun TextButton(
			modifier: Modifier,
			text: String,
			enabled: Boolean = true,
			icon: (@Composable RowScope.() -> Unit)? = null,
			onClick: () -> Unit = {}
		) {
			val buttonModifier = modifier.defaultMinSize(minHeight = 54.dp)
			val defaultBorder = ButtonDefaults.outlinedButtonBorder
			val borderColor = if (enabled) {
				AppTheme.colors.outlinedButtonText
			} else AppTheme.colors.outlinedButtonText
			val border = BorderStroke(defaultBorder.width, borderColor)
			OutlinedButton(
				onClick = onClick,
				modifier = buttonModifier,
				enabled = enabled,
				shape = AppTheme.shapes.button,
				border = border
			) {
				// The optional icon is placed before the text in the button row.
				icon?.invoke(this)
				Text(text = text)
			}
		}
}
