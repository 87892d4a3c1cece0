/*
 * Shows a bottom sheet for an active download with a pause entry followed by a remove entry.
 * create copies owner, index, fileName and context into a fresh lambda for each completion. invoke
 * runs it once with Unit. Both entries wrap RemoveDownloadAction2, so a choice later runs a pause
 * or delete coroutine against the same DownloadActions and content id.
 */
package app.download;

import android.content.Context;

import info.zalvirex.btv.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Меню скачки с пунктами паузы и удаления
 */
public final class DownloadDialogJob extends SuspendLambda implements Function2<Object, Object, Object>
{
	/**
	 * {@link DownloadActions}
	 */
	public final DownloadActions owner;

	/**
	 * Идентификатор контента
	 */
	public final int index;

	/**
	 * Название контента
	 */
	public final String fileName;

	/**
	 * Объект {@link Context}
	 */
	public final Context context;

	/**
	 * Конструктор
	 */
	public DownloadDialogJob(final DownloadActions owner, final int index, final String fileName, final Context context, final Continuation continuation)
	{
		// Arity 2 fits the scope and continuation that invoke casts and forwards.
		super(2, continuation);
		this.owner = owner;
		this.index = index;
		this.fileName = fileName;
		this.context = context;
	}

	@Override
	public final Continuation create(final Object obj, final Continuation completion)
	{
		return new DownloadDialogJob(owner, index, fileName, context, completion);
	}

	@Override
	public final Object invoke(final Object obj, final Object obj2)
	{
		return ((DownloadDialogJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(final Object obj)
	{
		ResultKt.throwOnFailure(obj);
		final CardPayBottomSheet sheet = new CardPayBottomSheet();
		// Kind 1 routes the choice to PauseDownloadsCoroutine with the same fileName, owner and
		// index.
		CardPayBottomSheet.addItem(sheet, R.string.pause_download, new RemoveDownloadAction2(fileName, owner, index, 1));
		// Added after the pause entry and reuses the shared helper, which wraps kind 0 for
		// deletion.
		DownloadActions.addRemoveDownloadItem(owner, sheet, index, fileName);
		sheet.showFromContext(context);
		return Unit.INSTANCE;
	}
}
