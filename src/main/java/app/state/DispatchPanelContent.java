/*
 * A Compose content function of (Composer, Int) that draws one panel element from a modifier and a
 * click callback: kind 0 calls actorBigButton, kind 1 TeaserPoster and any other kind
 * AllChannelsTeaser.
 */
package app.state;

import app.compose.ComposeHelpers;
import app.ui.util2.UiHelpers;
import app.util.SharedHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DispatchPanelContent implements Function2 {
	public final int kind;
	public final androidx.compose.ui.Modifier modifier;
	public final Function0 callback;
	public final int changedFlags;

	public DispatchPanelContent(androidx.compose.ui.Modifier modifierVal,
								Function0 callbackVal,
								int changedFlagsVal,
								int kind) {
		this.kind = kind;
		this.modifier = modifierVal;
		this.callback = callbackVal;
		this.changedFlags = changedFlagsVal;
	}

	@Override
	public final Object invoke(Object composerObj, Object intFlags) {
		int kind = this.kind;
		// The composer cast and the Int check run before the switch, so a wrong argument type
		// fails the same way for every kind.
		androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
		((Integer) intFlags).getClass();

		switch (kind) {

			case 0: {
				// Each branch sets bit 0 of changedFlags before updateChangedFlags; for example 2
				// becomes 3, and 3 stays 3.
				int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
				UiHelpers.actorBigButton(this.modifier, this.callback, composer, changed);
				return Unit.INSTANCE;
			}

			case 1: {
				int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
				ComposeHelpers.TeaserPoster(this.modifier, this.callback, composer, changed);
				return Unit.INSTANCE;
			}

			default: {
				int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
				SharedHelpers.AllChannelsTeaser(this.modifier, this.callback, composer, changed);
				return Unit.INSTANCE;
			}
		}
	}
}
