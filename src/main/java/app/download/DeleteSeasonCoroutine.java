/*
 * Shows a bottom sheet with one delete entry whose label reflects whether a season id is present.
 * The flow is create, then invoke, then invokeSuspend. create rebuilds the lambda with the same
 * captured values for a new completion, and invoke runs invokeSuspend once with Unit.
 * invokeSuspend rethrows a failed resume value, then builds and shows the sheet without
 * suspending.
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
public final class DeleteSeasonCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
	public final DownloadListController controller;
	public final Context context;
	public final Integer seasonId;
	public final List items;

	public DeleteSeasonCoroutine(final Integer seasonId, final Context context, final DownloadListController controller, final List items, final Continuation continuation)
	{
		// Two parameters: the coroutine scope and the continuation passed to invoke.
		super(2, continuation);
		this.seasonId = seasonId;
		this.context = context;
		this.controller = controller;
		this.items = items;
	}

	@Override
	public final Continuation create(final Object obj, final Continuation completion)
	{
		return new DeleteSeasonCoroutine(seasonId, context, controller, items, completion);
	}

	@Override
	public final Object invoke(final Object obj, final Object obj2)
	{
		// The scope argument is cast but not kept; only the captured fields reach invokeSuspend.
		return ((DeleteSeasonCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(final Object obj1)
	{
		ResultKt.throwOnFailure(obj1);
		final CardPayBottomSheet sheet = new CardPayBottomSheet();
		// Null seasonId yields delete_all_series; any value, such as 2, yields delete_season.
		final int delete_id = seasonId != null ? R.string.delete_season: R.string.delete_all_series;
		// Passes kind 0 where DeleteAllCoroutine passes 2; each kind ends in the same
		// deleteEpisodes call.
		CardPayBottomSheet.addItem(sheet, delete_id, new DeleteSeasonAction(controller, items, 0));
		sheet.showFromContext(context);
		return Unit.INSTANCE;
	}
}
