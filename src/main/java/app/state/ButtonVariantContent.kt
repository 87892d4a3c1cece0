/*
 * Renders the leading icon for a button: each instance holds a variant number, and invoking it
 * inside a ButtonScope emits either a tinted 24 dp drawable or a circular loader, chosen by that
 * number. Tints are read from the current theme colors through CompositionLocals during
 * composition, so they follow whatever color set is provided above the call. The companion object
 * holds twelve preset instances for variants 0 to 11, and each drawing branch is shared by two of
 * those numbers.
 */
package app.state

import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.CompositionLocals
import info.zalvirex.btv.R
import ui.layout.ButtonScope

/**
 * The variant is fixed at construction; a value outside 0 to 11 matches no branch, so invoking
 * such an instance emits nothing.
 */
class ButtonVariantContent(private val variant: Int) {

        @Composable
        operator fun invoke(scope: ButtonScope) {
            // Shared by every branch: 16 dp of end padding leaves space after the icon, which
            // occupies a 24 dp square.
            val iconModifier = Modifier.padding(end = 16.dp).size(24.dp)

            when (variant) {
                // Variants 0 and 7 show the download icon, tinted with buttonText, while the other
                // icon branches use the outlined text colors.
                0, 7 -> {
                    val drawable = DescriptorNames.loadPainter(R.drawable.ic_download_button)
                    val scale = ImageScale.Crop
                    val tint = CompositionLocals.colorsLocal.current.buttonText

                    IconImage(
                        imageVector = drawable,
                        contentDescription = null,
                        modifier = iconModifier,
                        contentScale = scale,
                        colorFilter = ColorFilter2(
                            color = tint,
                            colorMode = 5,
                            colorFilter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                // On API 29 (Q) and above the platform filter comes from
                                // ColorFilterFactory with mode value 5, the same value handed to
                                // ColorFilter2, so both descriptions of the filter agree.
                                ColorFilterFactory.instance.create(tint, 5)
                            } else {
                                // Below API 29 a PorterDuffColorFilter is built instead, with
                                // ColorUtils converting the tint to an ARGB int and the same mode
                                // value to a PorterDuff mode.
                                PorterDuffColorFilter(ColorUtils.toArgb(tint), ColorUtils.toPorterDuffMode(5))
                            },
                        ),
                    )
                }

                // Variants 1 and 10 show a spinner instead of an icon, sized by the same modifier
                // and drawn with a 2 dp stroke in the outlinedButtonText color.
                1, 10 -> {
                    val tint = CompositionLocals.colorsLocal.current.outlinedButtonText
                    CircularLoader(
                        modifier = iconModifier,
                        color = tint,
                        strokeWidth = 2.dp,
                    )
                }

                // Variants 2 and 4 show the pause icon in the outlinedButtonText color.
                2, 4 -> {
                    val drawable = DescriptorNames.loadPainter(R.drawable.ic_new_pause)
                    val scale = ImageScale.Crop
                    val tint = CompositionLocals.colorsLocal.current.outlinedButtonText

                    IconImage(
                        imageVector = drawable,
                        contentDescription = null,
                        modifier = iconModifier,
                        contentScale = scale,
                        colorFilter = ColorFilter2(
                            color = tint,
                            colorMode = 5,
                            colorFilter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                ColorFilterFactory.instance.create(tint, 5)
                            } else {
                                PorterDuffColorFilter(ColorUtils.toArgb(tint), ColorUtils.toPorterDuffMode(5))
                            },
                        ),
                    )
                }

                // Variants 3 and 8 show the delete icon in the outlinedButtonText color.
                3, 8 -> {
                    val drawable = DescriptorNames.loadPainter(R.drawable.ic_delete)
                    val scale = ImageScale.Crop
                    val tint = CompositionLocals.colorsLocal.current.outlinedButtonText

                    IconImage(
                        imageVector = drawable,
                        contentDescription = null,
                        modifier = iconModifier,
                        contentScale = scale,
                        colorFilter = ColorFilter2(
                            color = tint,
                            colorMode = 5,
                            colorFilter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                ColorFilterFactory.instance.create(tint, 5)
                            } else {
                                PorterDuffColorFilter(ColorUtils.toArgb(tint), ColorUtils.toPorterDuffMode(5))
                            },
                        ),
                    )
                }

                // Variants 5 and 11 show the query icon with the same outlined tint.
                5, 11 -> {
                    val drawable = DescriptorNames.loadPainter(R.drawable.ic_query)
                    val scale = ImageScale.Crop
                    val tint = CompositionLocals.colorsLocal.current.outlinedButtonText

                    IconImage(
                        imageVector = drawable,
                        contentDescription = null,
                        modifier = iconModifier,
                        contentScale = scale,
                        colorFilter = ColorFilter2(
                            color = tint,
                            colorMode = 5,
                            colorFilter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                ColorFilterFactory.instance.create(tint, 5)
                            } else {
                                PorterDuffColorFilter(ColorUtils.toArgb(tint), ColorUtils.toPorterDuffMode(5))
                            },
                        ),
                    )
                }

                // Variants 6 and 9 also show the delete icon, but tinted with
                // disabledOutlinedButtonText, which is their only difference from variants 3 and
                // 8.
                6, 9 -> {
                    val drawable = DescriptorNames.loadPainter(R.drawable.ic_delete)
                    val scale = ImageScale.Crop
                    val tint = CompositionLocals.colorsLocal.current.disabledOutlinedButtonText

                    IconImage(
                        imageVector = drawable,
                        contentDescription = null,
                        modifier = iconModifier,
                        contentScale = scale,
                        colorFilter = ColorFilter2(
                            color = tint,
                            colorMode = 5,
                            colorFilter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                ColorFilterFactory.instance.create(tint, 5)
                            } else {
                                PorterDuffColorFilter(ColorUtils.toArgb(tint), ColorUtils.toPorterDuffMode(5))
                            },
                        ),
                    )
                }
            }
        }

        /**
         * The class keeps no state beyond the variant, so these instances can be reused by every
         * caller; two numbers that share a branch render identically, for example deleteButton (8)
         * and outlinedDeleteButton (3).
         */
        companion object {
            val downloadButton: ButtonVariantContent = ButtonVariantContent(0)
            val outlinedTextButton: ButtonVariantContent = ButtonVariantContent(1)
            val outlinedPauseButton: ButtonVariantContent = ButtonVariantContent(2)
            val outlinedDeleteButton: ButtonVariantContent = ButtonVariantContent(3)
            val outlinedPauseAltButton: ButtonVariantContent = ButtonVariantContent(4)
            val outlinedQueryButton: ButtonVariantContent = ButtonVariantContent(5)
            val outlinedDeleteLightButton: ButtonVariantContent = ButtonVariantContent(6)
            val downloadFilledButton: ButtonVariantContent = ButtonVariantContent(7)
            val deleteButton: ButtonVariantContent = ButtonVariantContent(8)
            val deleteLightButton: ButtonVariantContent = ButtonVariantContent(9)
            val textOutlinedButton: ButtonVariantContent = ButtonVariantContent(10)
            val queryButton: ButtonVariantContent = ButtonVariantContent(11)
        }
    }
