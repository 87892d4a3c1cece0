/*
 * Shows a bottom sheet with one delete entry for downloaded episodes, and its label depends on
 * whether a season id was given. create copies the captured seasonId, context, controller and
 * items into a new instance bound to the completion continuation. invoke runs that copy's
 * invokeSuspend once with Unit, which builds and shows the sheet without suspending.
 */
package app.download;

import android.content.Context;

import java.util.List;

import info.zalvirex.btv.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Показ меню с удалением сезона или всего сериала
 */
public final class DeleteAllCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{

	/**
	 * Контроллер
	 */
	public final DownloadListController controller;

	/**
	 * Контекст
	 */
	public final Context context;

	/**
	 * Id сезона
	 */
	public final Integer seasonId;

	/**
	 * Список загрузок для удаления
	 */
	public final List items;

	public DeleteAllCoroutine(final Integer seasonId, final Context context, final DownloadListController controller, final List items, final Continuation continuation)
	{
		// Arity 2 matches the scope and continuation pair that invoke receives.
		super(2, continuation);
		this.seasonId = seasonId;
		this.context = context;
		this.controller = controller;
		this.items = items;
	}

	@Override
	public final Continuation create(final Object obj, final Continuation completion)
	{
		return new DeleteAllCoroutine(seasonId, context, controller, items, completion);
	}

	@Override
	public final Object invoke(final Object obj, final Object obj2)
	{
		return ((DeleteAllCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(final Object obj1)
	{
		// The resume value is checked first, so a failed Result is rethrown before any sheet is
		// built.
		ResultKt.throwOnFailure(obj1);
		final CardPayBottomSheet sheet = new CardPayBottomSheet();
		// A non-null seasonId such as 5 selects delete_season, and null selects delete_all_series;
		// the id only picks the label.
		final int delete_id = seasonId != null ? R.string.delete_season: R.string.delete_all_series;
		// Kind 2 is passed, and every kind of DeleteSeasonAction calls deleteEpisodes with the
		// same items list.
		CardPayBottomSheet.addItem(sheet, delete_id, new DeleteSeasonAction(controller, items, 2));
		sheet.showFromContext(context);
		return Unit.INSTANCE;
	}
}
