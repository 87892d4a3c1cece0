/*
 * Fills a button row with an optional icon resource, tinted like the text, followed by a label
 * styled from the theme's text style with FontWeight.d. Both the icon tint and the text colour
 * switch to the selected colour at 0.76 alpha while selected, and otherwise use the plain colour.
 * The font size comes from the caller.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import theme.CompositionLocals
import app.ui.theme.ThemeValues

/** Text button content: an optional tinted icon followed by the label. */
public class IconTextButtonContent(private val icon: Int?,
  private val selected: Boolean,
  private val selectedColor: Color,
  private val color: Color,
  private val text: String,
  private val fontSize: TextUnit) : Function3<RowScope, Composer, Int, Unit> {
  public override operator fun invoke(scope: RowScope, composer: Composer, changed: Int) {
    // When the change flags show nothing new and the composer allows skipping, the previous output
    // is reused.
    if ((changed and 0x11) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // The optional icon is wrapped in its own group, so whether it is present can change between
      // compositions without disturbing the text after it.
      composer.startReplaceableGroup(466225714)
      if (icon != null) {
        val modifier = androidx.compose.foundation.layout.c_2.l(
          androidx.compose.foundation.layout.a_2.n(Modifier, 0.0F, 0.0F, 6F, 0.0F, 11), 24F)
        val painter = painterResource(icon, composer, 0)
        // The tint is the same one used for the text, which keeps the icon and the label matching
        // in both states.
        val iconColor = if (selected) selectedColor.copy(alpha = 0.76F) else color
        Image(painter, null, modifier, null, null, 0.0F, ColorFilter.tint(iconColor), composer, 432, 56)
      }
      composer.endReplaceableGroup()
      composer.startReplaceableGroup(-1706959543)
      val themeValues = composer.consume(CompositionLocals.localThemeValues) as ThemeValues
      composer.endReplaceableGroup()
      val style = themeValues.textStyle.copy(fontWeight = FontWeight.d)
      val textColor = if (selected) selectedColor.copy(alpha = 0.76F) else color
      Text(text, null, textColor, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65522)
    }
  }
}
