/*
 * Text drawing helpers. applyAlpha sets a paint's opacity from a 0 to 1 fraction. drawItems paints
 * a list of paragraphs stacked top to bottom on one canvas, then returns the canvas to where it
 * started. FALSE_STATE is a shared constant false state.
 */
package app.ui.text;

import android.text.TextPaint;

import java.util.ArrayList;

import paragraph.ParagraphItem;
import paragraph.ParagraphList;

import style.DecorationConfig;

import graphics.ColorUtils;
import graphics.ContinueClickedContinuation;
import graphics.ShaderConfig;

import drawing.DrawContext;

public abstract class DrawUtils {
    public static final ConstantState FALSE_STATE = new ConstantState(false);

    public static final void applyAlpha(TextPaint textPaint, float alpha) {
        // NaN means no alpha was given, so the paint keeps its current alpha. Other values are
        // clamped to the range 0 to 1.
        if (Float.isNaN(alpha)) {
            return;
        }
        if (alpha < 0.0f) {
            alpha = 0.0f;
        }
        if (alpha > 1.0f) {
            alpha = 1.0f;
        }
        // Scales to 0–255 with rounding: 0.5 gives 127.5, which rounds to 128.
        textPaint.setAlpha(Math.round(alpha * 255));
    }

    public static final void drawItems(ParagraphList paragraphList, ContinueClickedContinuation continueClickedContinuation, ColorUtils colorUtils, float alpha, ShaderConfig shaderConfig, DecorationConfig decorationConfig, DrawContext drawContext, int mode) {
        // Each paragraph is painted with the same alpha, shader, decoration and mode. An empty
        // list paints nothing and translates by zero.
        ArrayList arrayList = paragraphList.items;
        int size = arrayList.size();
        float totalHeight = 0.0f;
        for (int index = 0; index < size; index++) {
            ParagraphItem paragraphItem = (ParagraphItem) arrayList.get(index);
            paragraphItem.paragraph.paint(continueClickedContinuation, colorUtils, alpha, shaderConfig, decorationConfig, drawContext, mode);
            // Moves down by each paragraph's height so the next one draws below it; the shift is
            // undone after the loop.
            float height = paragraphItem.paragraph.getHeight();
            continueClickedContinuation.translate(0.0f, height);
            totalHeight += height;
        }
        // With heights 10 and 20 the canvas moved down by 30, so translating by -30 restores it.
        continueClickedContinuation.translate(0.0f, -totalHeight);
    }
}
