/*
 * Draws a button's label as text whose colour follows the enabled flag, using the theme's text
 * style with FontWeight.d and a fixed 14 sp size. It runs as the row content of a button and
 * receives the row scope, the composer and the change flags.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import theme.CompositionLocals
import app.ui.theme.ThemeValues

/** Button content: the label, coloured by whether the button is enabled. */
public class ButtonLabel2(private val enabled: Boolean,
  private val enabledColor: Color,
  private val disabledColor: Color,
  private val text: String) : Function3<RowScope, Composer, Int, Unit> {
  public override operator fun invoke(scope: RowScope, composer: Composer, changed: Int) {
    // When the change flags show nothing new and the composer allows skipping, the previous output
    // is kept and nothing is drawn again.
    if ((changed and 0x11) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      val fontSize = 14.sp
      composer.startReplaceableGroup(-1706959543)
      val themeValues = composer.consume(CompositionLocals.localThemeValues) as ThemeValues
      composer.endReplaceableGroup()
      val style = themeValues.textStyle.copy(fontWeight = FontWeight.d)
      val color = if (enabled) enabledColor else disabledColor
      Text(text, null, color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 3072, 0, 65522)
    }
  }
}
