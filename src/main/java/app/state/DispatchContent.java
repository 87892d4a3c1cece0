/*
 * A Compose content function of (Composer, Int) that re-calls one of three composables with
 * arguments captured at construction: kind 0 calls UiHelpers.PackageCard, kind 1
 * AppHelpers.PlayerSettingsSheet and any other kind AppTheme.ProvideTheme. The untyped fields
 * target, action and arg1 to arg3 are cast on each call to the types the chosen composable takes,
 * so a kind paired with the wrong arguments fails with ClassCastException only when invoked.
 */
package app.state;

import app.ui5.AppHelpers;
import app.ui.util3.UiHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import theme.AppTheme;

public final class DispatchContent implements Function2 {
	public final int kind;
	public final Object target;
	public final kotlin.Function action;
	public final Object arg1;
	public final Object arg2;
	public final Object arg3;
	public final int changedFlags;

	// Always selects the player settings sheet (kind 1)
	public DispatchContent(player2.MediaPlayer current,
						   Function0 header,
						   Function0 body,
						   Function0 arg2,
						   Function0 arg3,
						   int changed) {
		this.kind = 1;
		this.target = current;
		this.action = header;
		this.arg1 = body;
		this.arg2 = arg2;
		this.arg3 = arg3;
		this.changedFlags = changed;
	}

	/**
	 * Parameter names are shifted against fields: content goes to arg1, arg1 to arg2, arg2 to
	 * arg3, and callable to action.
	 */
	public DispatchContent(Object state1, Object content, Object arg1, Object arg2, kotlin.Function callable, int changed, int kind) {
		this.kind = kind;
		this.target = state1;
		this.arg1 = content;
		this.arg2 = arg1;
		this.arg3 = arg2;
		this.action = callable;
		this.changedFlags = changed;
	}

	@Override
	public final Object invoke(Object composerObj, Object intFlags) {
		switch (this.kind) {

			case 0: {
				// The Int argument is only cast, never read, so its value is ignored; null would
				// throw NullPointerException.
				androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composerObj;
				((Integer) intFlags).getClass();
				// Every branch forces bit 0 on in the captured changed flags and passes the result
				// through updateChangedFlags before it reaches the composable; for example 0b0110
				// becomes 0b0111 first.
				int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
				String label = (String) this.arg3;
				Function0 onClick = (Function0) this.action;

				UiHelpers.PackageCard(
						(androidx.compose.ui.Modifier) this.target,
						(String) this.arg1,
						(String) this.arg2,
						label,
						onClick,
						c,
						changed
				);
				return Unit.INSTANCE;
			}

			case 1: {
				androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composerObj;
				((Integer) intFlags).intValue();
				int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);

				AppHelpers.PlayerSettingsSheet(
						(player2.MediaPlayer) this.target,
						(Function0) this.action,
						(Function0) this.arg1,
						(Function0) this.arg2,
						(Function0) this.arg3,
						c,
						changed
				);
				return Unit.INSTANCE;
			}

			default: {
				androidx.compose.runtime.Composer c = (androidx.compose.runtime.Composer) composerObj;
				((Integer) intFlags).getClass();
				int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);

				// Needs action to be an androidx.compose.runtime.internal.ComposableLambda; a mismatch throws ClassCastException.
				androidx.compose.runtime.internal.ComposableLambda content = (androidx.compose.runtime.internal.ComposableLambda) this.action;
				AppTheme.ProvideTheme(
						(theme.AppColors) this.target,
						(theme.AppTypography) this.arg1,
						(theme.AppShapes) this.arg2,
						(theme.AppValues) this.arg3,
						content,
						c,
						changed
				);
				return Unit.INSTANCE;
			}
		}
	}
}
