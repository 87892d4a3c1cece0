/*
 * Renders the content of a CardPayBottomSheet in Compose. Kind 0 lists sheet.items through
 * ItemListSection.ItemList, with a remembered click handler. Any other kind wraps a kind-0
 * instance of this class in AppTheme.Theme via rememberComposableLambda, so the list is drawn
 * inside the theme. Both kinds skip work when the changed bits and the composer allow it.
 */
package app.download;

import java.util.ArrayList;

import app.ui.sheet.DownloadSheetContentFunction;
import theme.AppTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Содержимое нижнего листа со списком пунктов
 */
public final class DownloadListContentPlaceholder implements Function2
{
	public final CardPayBottomSheet sheet;
	public final int kind;

	public DownloadListContentPlaceholder(final CardPayBottomSheet sheet, final int kind)
	{
		super();
		this.kind = kind;
		this.sheet = sheet;
	}

	@Override
	public final Object invoke(final Object obj, final Object obj2)
	{
		switch (kind)
		{
			case 0:
			{
				final androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
				// пропуск перерисовки, если ничего не изменилось
				if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping())
				{
					composer.skipToGroupEnd();
				}
				else
				{
					final CardPayBottomSheet sheet = this.sheet;
					// Items are read at composition time, so entries added to the sheet before
					// rendering appear in the list.
					final ArrayList items = sheet.items;
					// The replace group opened here is closed at endReplaceGroup below on the same
					// path; the remember logic must stay between them.
					composer.startReplaceGroup(-44356962);
					final boolean changed = composer.changedInstance(sheet);
					// A new click handler is created only when h(sheet) reports a change or the
					// stored value is androidx.compose.runtime.Composer.Companion.getEmpty(). Otherwise the stored one is reused.
					Object remembered = composer.rememberedValue();
					if (changed || remembered == androidx.compose.runtime.Composer.Companion.getEmpty())
					{
						remembered = new DownloadSheetContentFunction(sheet, 2);
						composer.updateRememberedValue(remembered);
					}
					final Function1 onItemClick = (Function1) remembered;
					composer.endReplaceGroup();
					// The modifier is null and 1 is passed as the last argument, so ItemList gets
					// no modifier from this caller.
					ItemListSection.ItemList(null, items, onItemClick, composer, 0, 1);
				}
				return Unit.INSTANCE;
			}
			default:
			{
				final androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
				if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping())
				{
					composer2.skipToGroupEnd();
				}
				else
				{
					// A new kind-0 instance is built around the same sheet, so the themed content
					// and the list always refer to one sheet.
					AppTheme.Theme(null, null, null, null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-470226191, true, new DownloadListContentPlaceholder(sheet, 0), composer2, 54), composer2, 24576);
				}
				return Unit.INSTANCE;
			}
		}
	}
}
