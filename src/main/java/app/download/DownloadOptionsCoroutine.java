/*
 * Shows a bottom sheet with two entries for a season or a whole series: download the last
 * episodes, or delete them. create copies seasonId, context, controller, position and items into a
 * fresh lambda for each completion. invoke runs it once with Unit. Both entries receive the same
 * items list, so the download and delete choices work on the same set of episodes.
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
 * Показ меню со скачиванием последних эпизодов и удалением
 */
public final class DownloadOptionsCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{
	public final DownloadListController controller;
	public final Context context;
	public final int position;
	public final Integer seasonId;
	public final List items;

	public DownloadOptionsCoroutine(final Integer seasonId, final Context context, final DownloadListController controller, final int position, final List items, final Continuation continuation)
	{
		// Two-argument lambda: the scope and the continuation from invoke.
		super(2, continuation);
		this.seasonId = seasonId;
		this.context = context;
		this.controller = controller;
		this.position = position;
		this.items = items;
	}

	@Override
	public final Continuation create(final Object obj, final Continuation completion)
	{
		return new DownloadOptionsCoroutine(seasonId, context, controller, position, items, completion);
	}

	@Override
	public final Object invoke(final Object obj, final Object obj2)
	{
		return ((DownloadOptionsCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(final Object obj)
	{
		ResultKt.throwOnFailure(obj);
		final CardPayBottomSheet sheet = new CardPayBottomSheet();
		// Kind 0 of DownloadLastEpisodesAction; it captures context and position so the start step
		// can run later from the menu.
		CardPayBottomSheet.addItem(sheet, R.string.download_last_episodes, new DownloadLastEpisodesAction(controller, position, items, context, 0));
		// Null seasonId labels the entry delete_all_series; a value such as 7 labels it
		// delete_season.
		final int delete_id = seasonId != null ? R.string.delete_season: R.string.delete_all_series;
		// Kind 1 is passed; DeleteSeasonAction sends items to deleteEpisodes whatever its kind.
		CardPayBottomSheet.addItem(sheet, delete_id, new DeleteSeasonAction(controller, items, 1));
		sheet.showFromContext(context);
		return Unit.INSTANCE;
	}
}
