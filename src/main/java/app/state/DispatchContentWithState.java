/*
 * A Compose content function of (Composer, Int) that calls one of three composables with the
 * arguments captured by whichever constructor built it: EpisodeItemView for kind 0, TeaserPoster
 * for kind 1 and TextInputField for kind 2. Each constructor fixes kind itself, so the casts in
 * invoke always match the stored types. Both flag words are forwarded: changedFlags with bit 0 set
 * and passed through updateChangedFlags, defaultFlags unchanged.
 */
package app.state;

import account.SharedHelpers;
import app.download.DownloadActions;
import app.episode.EpisodeItem;
import app.ui.common2.AppHelpers;
import app.ui.util3.UiHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchContentWithState implements Function2 {
	public final int kind;
	public final androidx.compose.ui.Modifier modifier;
	/**
	 * first, second and third hold different things per kind: EpisodeItem, DownloadActions and a
	 * Function2 builder for kind 0; three strings for kind 1; text, onChange and onSubmit for kind
	 * 2.
	 */
	public final Object first;
	public final Object second;
	/**
	 * flag is the boolean argument of each composable, named enabled for kind 2.
	 */
	public final boolean flag;
	public final Object third;
	public final Function0 callback;
	public final int changedFlags;
	public final int defaultFlags;

	// kind 0: episode item view
	public DispatchContentWithState(androidx.compose.ui.Modifier modifierVal,
									EpisodeItem episodeItem,
									DownloadActions actions,
									boolean flagVal,
									Function2 builder,
									Function0 callbackVal,
									int changedFlagsVal,
									int defaultFlagsVal) {
		this.kind = 0;
		this.modifier = modifierVal;
		this.first = episodeItem;
		this.second = actions;
		this.flag = flagVal;
		this.third = builder;
		this.callback = callbackVal;
		this.changedFlags = changedFlagsVal;
		this.defaultFlags = defaultFlagsVal;
	}

	// kind 1: teaser poster
	public DispatchContentWithState(androidx.compose.ui.Modifier modifierVal,
									String a,
									String b,
									String c,
									boolean flagVal,
									Function0 callbackVal,
									int changedFlagsVal,
									int defaultFlagsVal) {
		this.kind = 1;
		this.modifier = modifierVal;
		this.first = a;
		this.second = b;
		this.third = c;
		this.flag = flagVal;
		this.callback = callbackVal;
		this.changedFlags = changedFlagsVal;
		this.defaultFlags = defaultFlagsVal;
	}

	// kind 2: text input field
	public DispatchContentWithState(androidx.compose.ui.Modifier modifierVal,
									String text,
									boolean enabled,
									Function1 onChange,
									Function1 onSubmit,
									Function0 callbackVal,
									int changedFlagsVal,
									int defaultFlagsVal) {
		// second takes onChange and third takes onSubmit, while flag takes enabled; invoke passes
		// them back in the composable's order of text, enabled, onChange, onSubmit.
		this.kind = 2;
		this.modifier = modifierVal;
		this.first = text;
		this.flag = enabled;
		this.second = onChange;
		this.third = onSubmit;
		this.callback = callbackVal;
		this.changedFlags = changedFlagsVal;
		this.defaultFlags = defaultFlagsVal;
	}

	@Override
	public final Object invoke(Object composerObj, Object intFlags) {
		switch (this.kind) {
			case 0: {
				// The Int argument is only cast and dereferenced through getClass, so null throws,
				// but its value is never used.
				androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
				((Integer) intFlags).getClass();

				int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
				Function0 onClick = this.callback;
				// defaultFlags go through untouched, unlike changedFlags, so the callee sees the
				// same defaulted-parameter bits as when this was captured.
				int forwardedDefaults = this.defaultFlags;

				AppHelpers.EpisodeItemView(
						this.modifier,
						(EpisodeItem) this.first,
						(DownloadActions) this.second,
						this.flag,
						(Function2) this.third,
						onClick,
						composer,
						changed,
						forwardedDefaults
				);
				return Unit.INSTANCE;
			}

			case 1: {
				androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
				((Integer) intFlags).getClass();

				int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
				Function0 onClick = this.callback;
				int forwardedDefaults = this.defaultFlags;

				UiHelpers.TeaserPoster(
						this.modifier,
						(String) this.first,
						(String) this.second,
						(String) this.third,
						this.flag,
						onClick,
						composer,
						changed,
						forwardedDefaults
				);
				return Unit.INSTANCE;
			}

			// Any kind other than 0 or 1 lands here, but only the third constructor produces one,
			// with kind 2.
			default: {
				androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
				((Integer) intFlags).getClass();

				int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
				Function0 onClick = this.callback;
				int forwardedDefaults = this.defaultFlags;

				SharedHelpers.TextInputField(
						this.modifier,
						(String) this.first,
						this.flag,
						(Function1) this.second,
						(Function1) this.third,
						onClick,
						composer,
						changed,
						forwardedDefaults
				);
				return Unit.INSTANCE;
			}
		}
	}
}
