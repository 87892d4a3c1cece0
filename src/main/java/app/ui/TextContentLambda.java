/*
 * Composable content that draws text from a single payload. Mode 0 draws a String in the body
 * style and the theme's primary text color. Mode 1 draws a String in the caption style with a
 * translucent copy of that color. Any other mode treats the payload as a list of strings and draws
 * one SectionHeader per entry. Every mode skips drawing when the mask's low two bits are 2 and the
 * composer is skipping.
 */
package app.ui;

import material.LocalTextStyles;
import material.TextBuilder;
import material.TextStyles;

import text.TextStyle;

import androidx.compose.runtime.Composer;

import theme.AppColors;
import theme.CompositionLocals;

import graphics.ColorAlphaUtils;

import app.melvirel.UiComponentsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextContentLambda implements Function2 {
    public final int mode;
    public final Object payload;

    public TextContentLambda(Object payload, int mode) {
        this.mode = mode;
        this.payload = payload;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Both the style and the color are read from composition locals while
                    // composing, so a theme change above this point redraws the text with the new
                    // values.
                    TextStyle textStyle = ((TextStyles) composer.consume(LocalTextStyles.current)).body;
                    // Modes 0 and 1 wrap the color read in a replaceable group with the same key.
                    composer.startReplaceableGroup(1957589226);
                    Object consume = composer.consume(CompositionLocals.colorsLocal);
                    composer.endReplaceableGroup(false);
                    TextBuilder.render((String) this.payload, null, ((AppColors) consume).primaryText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            case 1: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer.getSkipping()) {
                    TextStyle textStyle = ((TextStyles) composer.consume(LocalTextStyles.current)).caption;
                    composer.startReplaceableGroup(1957589226);
                    Object consume = composer.consume(CompositionLocals.colorsLocal);
                    composer.endReplaceableGroup(false);
                    // Primary text color at 70% opacity
                    TextBuilder.render((String) this.payload, null, ColorAlphaUtils.withAlpha(0.7F, ((AppColors) consume).primaryText), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
            default: {
                Composer composer = (Composer) composerObj;
                if ((((Number) changedObj).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Headers follow list order, so duplicate strings give duplicate headers and
                    // an empty list draws nothing.
                    for (String str : (List<String>) this.payload) {
                        UiComponentsKt.SectionHeader(null, str, composer, 0);
                    }
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
