/*
 * A Compose content function of (Composer, Int) that calls AppHelpers.LoadingText with a captured
 * modifier, text, visibility flag and size.
 */
package app.state;

import app.util4.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StatusBarContent implements Function2 {
	public final androidx.compose.ui.Modifier modifier;
	public final String text;
	public final boolean visible;
	public final int size;
	public final int changedFlags;

	public StatusBarContent(androidx.compose.ui.Modifier modifierVal,
							String titleText,
							boolean badgeVisible,
							int badgeSize,
							int changedFlagsVal) {
		this.modifier = modifierVal;
		this.text = titleText;
		this.visible = badgeVisible;
		this.size = badgeSize;
		this.changedFlags = changedFlagsVal;
	}

	@Override
	public final Object invoke(Object composerObj, Object intFlags) {
		androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
		((Integer) intFlags).getClass();

		// Bit 0 is set on changedFlags before updateChangedFlags, so 8 becomes 9; there is no
		// default-flags word, so all four values are always passed explicitly.
		int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
		boolean visible = this.visible;
		int size = this.size;

		AppHelpers.LoadingText(this.modifier, this.text, visible, size, composer, changed);
		return Unit.INSTANCE;
	}
}
