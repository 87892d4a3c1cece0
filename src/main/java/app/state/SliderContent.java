/*
 * A Compose content function of (Composer, Int) that draws PlayerComposablesKt.CircularProgress
 * with a captured modifier, size, two colors, stroke width, padding and sweep.
 */
package app.state;

import app.ui.player.PlayerComposablesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SliderContent implements Function2 {
	public final androidx.compose.ui.Modifier modifier;
	public final float size;
	/**
	 * Colors are kept as raw long values, the packed form of a Compose Color, and passed through
	 * unchanged.
	 */
	public final long progressColor;
	public final float strokeWidth;
	public final float padding;
	public final long trackColor;
	public final float sweep;
	public final int changedFlags;
	public final int defaultFlags;

	public SliderContent(androidx.compose.ui.Modifier modifierVal,
						 float sizeVal,
						 long progressColorVal,
						 float strokeWidthVal,
						 float paddingVal,
						 long trackColorVal,
						 float sweepVal,
						 int changedFlagsVal,
						 int defaultFlagsVal) {
		this.modifier = modifierVal;
		this.size = sizeVal;
		this.progressColor = progressColorVal;
		this.strokeWidth = strokeWidthVal;
		this.padding = paddingVal;
		this.trackColor = trackColorVal;
		this.sweep = sweepVal;
		this.changedFlags = changedFlagsVal;
		this.defaultFlags = defaultFlagsVal;
	}

	@Override
	public final Object invoke(Object composerObj, Object intFlags) {
		androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
		((Integer) intFlags).getClass();

		// changedFlags gets bit 0 and goes through updateChangedFlags, while defaultFlags is
		// forwarded untouched; with changedFlags 6 the callee receives the rewrite of 7.
		int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
		float sweep = this.sweep;
		int defaults = this.defaultFlags;

		PlayerComposablesKt.CircularProgress(
				this.modifier,
				this.size,
				this.progressColor,
				this.strokeWidth,
				this.padding,
				this.trackColor,
				sweep,
				composer,
				changed,
				defaults
		);
		return Unit.INSTANCE;
	}
}
