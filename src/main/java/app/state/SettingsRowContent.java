/*
 * A Compose content function of (Composer, Int) that calls AppHelpers.PosterCard with seventeen
 * values captured at construction, plus the composer and two flag words. The constructor takes its
 * arguments in the same order the call passes them, so adding a parameter means changing the
 * constructor, the fields and the call together.
 */
package app.state;

import app.ui5.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsRowContent implements Function2 {
	public final androidx.compose.ui.Modifier modifier;
	public final String title;
	public final float weight;
	public final boolean enabled;
	public final String subtitle;
	public final String value;
	public final String hint;
	public final String icon;
	public final boolean showTop;
	public final boolean showBottom;
	public final boolean showBadge;
	public final boolean showIcon;
	/**
	 * Fields are declared in a different order from the constructor parameters, with onValueChange
	 * and changedFlags before the click handlers; only the constructor and call order matter.
	 */
	public final Function1 onValueChange;
	public final int changedFlags;
	public final Function0 onClick;
	public final Function0 onLongClick;
	public final Function0 onHelpClick;
	public final Function1 onSelect;
	public final int defaultFlags;

	public SettingsRowContent(androidx.compose.ui.Modifier modifierVal,
							  String titleVal,
							  float weightVal,
							  boolean enabledVal,
							  String subtitleVal,
							  String valueVal,
							  String hintVal,
							  String iconVal,
							  boolean showTopVal,
							  boolean showBottomVal,
							  boolean showBadgeVal,
							  boolean showIconVal,
							  Function0 onClickVal,
							  Function0 onLongClickVal,
							  Function0 onHelpClickVal,
							  Function1 onSelectVal,
							  Function1 onValueChangeVal,
							  int changedFlagsVal,
							  int defaultFlagsVal) {
		this.modifier = modifierVal;
		this.title = titleVal;
		this.weight = weightVal;
		this.enabled = enabledVal;
		this.subtitle = subtitleVal;
		this.value = valueVal;
		this.hint = hintVal;
		this.icon = iconVal;
		this.showTop = showTopVal;
		this.showBottom = showBottomVal;
		this.showBadge = showBadgeVal;
		this.showIcon = showIconVal;
		this.onValueChange = onValueChangeVal;
		this.changedFlags = changedFlagsVal;
		this.onClick = onClickVal;
		this.onLongClick = onLongClickVal;
		this.onHelpClick = onHelpClickVal;
		this.onSelect = onSelectVal;
		this.defaultFlags = defaultFlagsVal;
	}

	@Override
	public final Object invoke(Object composerObj, Object intFlags) {
		// The Int argument is cast and its value ignored.
		androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObj;
		((Integer) intFlags).getClass();

		int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
		// Unlike the other content classes here, defaultFlags also go through updateChangedFlags,
		// but without bit 0 forced; for example changedFlags 0 becomes 1 before the rewrite, while
		// defaultFlags 0 stays 0.
		int defaults = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.defaultFlags);

		Function1 select = this.onSelect;
		Function1 valueChange = this.onValueChange;

		AppHelpers.PosterCard(
				this.modifier,
				this.title,
				this.weight,
				this.enabled,
				this.subtitle,
				this.value,
				this.hint,
				this.icon,
				this.showTop,
				this.showBottom,
				this.showBadge,
				this.showIcon,
				this.onClick,
				this.onLongClick,
				this.onHelpClick,
				select,
				valueChange,
				composer,
				changed,
				defaults
		);

		return Unit.INSTANCE;
	}
}
