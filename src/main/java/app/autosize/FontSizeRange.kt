package app.autosize

import androidx.compose.ui.unit.TextUnit

/** The smallest and largest font size that AutoResizeText may pick. */
data class FontSizeRange(val min: TextUnit, val max: TextUnit)
