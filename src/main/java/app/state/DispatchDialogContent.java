/*
 * A Compose content function of (Composer, Int) that draws one image card from a captured
 * modifier, image URL, title, subtitle, enabled flag and click action: kind 0 calls
 * CommonUtils.showImageCard and any other kind ScreenHelpers.PosterTeaser, both with the same
 * arguments in the same order.
 */
package app.state;

import app.ui.common.CommonUtils;
import app.ui.detail.ScreenHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DispatchDialogContent implements Function2 {
	public final int kind;
	public final androidx.compose.ui.Modifier modifier;
	public final String imageUrl;
	public final String title;
	public final String subtitle;
	public final boolean enabled;
	public final Function0 onClick;
	public final int changedFlags;

	public DispatchDialogContent(androidx.compose.ui.Modifier modifierVal,
								 String imageUrlVal,
								 String titleVal,
								 String subtitleVal,
								 boolean enabledVal,
								 Function0 onClickVal,
								 int changedFlagsVal,
								 int kind) {
		// The caller chooses kind freely; 1, 2 or -1 all select PosterTeaser.
		this.kind = kind;
		this.modifier = modifierVal;
		this.imageUrl = imageUrlVal;
		this.title = titleVal;
		this.subtitle = subtitleVal;
		this.enabled = enabledVal;
		this.onClick = onClickVal;
		this.changedFlags = changedFlagsVal;
	}

	@Override
	public final Object invoke(Object composerObj, Object intFlags) {
		switch (this.kind) {

			case 0: {
				// The Int argument is cast only; its value does not affect the output.
				androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
				((Integer) intFlags).getClass();

				// changedFlags with bit 0 set, so 4 becomes 5, is rewritten by updateChangedFlags
				// before being passed on; there is no default-flags word here, so every parameter
				// is passed explicitly.
				int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
				String title = this.title;
				boolean enabled = this.enabled;
				Function0 onClick = this.onClick;

				CommonUtils.showImageCard(
						this.modifier,
						this.imageUrl,
						title,
						this.subtitle,
						enabled,
						onClick,
						composer,
						changed
				);
				return Unit.INSTANCE;
			}

			default: {
				androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
				((Integer) intFlags).getClass();

				int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
				boolean enabled = this.enabled;
				Function0 onClick = this.onClick;

				ScreenHelpers.PosterTeaser(
						this.modifier,
						this.imageUrl,
						this.title,
						this.subtitle,
						enabled,
						onClick,
						composer,
						changed
				);
				return Unit.INSTANCE;
			}
		}
	}
}
