/*
 * Adapts two composable calls to Compose's two-argument restart form, chosen by kind. Kind 0
 * renders ItemListSection.ItemList, and any other kind renders DescriptorNames.CardItem. Each
 * reuses the stored modifier, items, handler and flags.
 */
package app.download;

import java.util.ArrayList;

import app.model.Card2;
import app.ui.card.DescriptorNames;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DownloadListContent implements Function2
{
	public final androidx.compose.ui.Modifier modifier;
	public final Object items;
	public final Function handler;
	public final int flags;
	public final int changed;
	public final int kind;

	public DownloadListContent(final androidx.compose.ui.Modifier modifier, final Object items, final Function handler, final int flags, final int changed, final int kind)
	{
		super();
		this.kind = kind;
		this.modifier = modifier;
		this.items = items;
		this.handler = handler;
		this.flags = flags;
		this.changed = changed;
	}

	@Override
	public final Object invoke(final Object obj1, final Object obj2)
	{
		// The casts depend on kind. Kind 0 needs an ArrayList and a Function1, and other kinds
		// need a Card2 and a Function0; a mismatch throws ClassCastException.
		switch (kind)
		{
			case 0:
				final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj1;
				// The low bit is set on flags before updateChangedFlags, and changed is forwarded
				// as it was stored. The second argument obj2 is not used.
				ItemListSection.ItemList(modifier, (ArrayList) items, (Function1) handler, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1), changed);
				return Unit.INSTANCE;
			default:
				final androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj1;
				DescriptorNames.CardItem(this.modifier, (Card2) items, (Function0) handler, composer2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1), changed);
				return Unit.INSTANCE;
		}
	}
}
