/*
 * Adapts two composable calls to the two-argument restart form, and the constructor used fixes
 * kind. The first constructor sets kind 0 and renders EditableSettingRow.EditableRow, with onClick
 * holding a Boolean and handler a Function0. The second sets kind 1 and renders
 * PhoneUiUtils.PhoneInput, with onClick and handler both holding Function1 callbacks. Because each
 * constructor pairs its field types with its kind, the casts in invoke match what was stored.
 */
package app.download;

import app.subscription.PhoneUiUtils;
import app.ui.settings.EditableSettingRow;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DownloadRowContent implements Function2
{
	public final androidx.compose.ui.Modifier modifier;
	public final String title;
	/**
	 * Declared as Object because it holds a Boolean for kind 0 and a Function1 for kind 1.
	 */
	public final Object onClick;
	public final String subtitle;
	public final int value;
	public final Function handler;
	public final int flags;
	public final int kind;

	public DownloadRowContent(final androidx.compose.ui.Modifier modifier, final String title, final Boolean bool, final String subtitle, final int value, final Function0 function0, final int flags)
	{
		super();
		// Kind is set before the other fields so this instance always renders EditableRow.
		this.kind = 0;
		this.modifier = modifier;
		this.title = title;
		this.onClick = bool;
		this.subtitle = subtitle;
		this.value = value;
		this.handler = function0;
		this.flags = flags;
	}

	@Override
	public final Object invoke(final Object obj1, final Object obj2)
	{
		switch (kind)
		{
			case 0:
				final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj1;
				// onClick is cast to Boolean here; the second argument of invoke is not used, and
				// flags get their low bit set.
				EditableSettingRow.EditableRow(this.modifier, this.title, (Boolean) this.onClick, this.subtitle, value, (Function0) handler, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1));
				return Unit.INSTANCE;
			default:
				final androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj1;
				// Any kind other than 0 lands here, and only the second constructor produces one,
				// so both Function1 casts match.
				PhoneUiUtils.PhoneInput(this.modifier, this.title, this.subtitle, this.value, (Function1) this.onClick, (Function1) this.handler, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1));
				return Unit.INSTANCE;
		}
	}

	public DownloadRowContent(final androidx.compose.ui.Modifier modifier, final String title, final String subtitle, final int value, final Function1 function1, final Function1 function2, final int flags)
	{
		super();
		// Kind 1 sends invoke to the PhoneInput branch.
		this.kind = 1;
		this.modifier = modifier;
		this.title = title;
		this.subtitle = subtitle;
		this.value = value;
		this.onClick = function1;
		this.handler = function2;
		this.flags = flags;
	}
}
