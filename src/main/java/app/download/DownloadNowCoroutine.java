/*
 * Shows a bottom sheet offering to start a download now or remove it. create rebuilds the lambda
 * with controller, contentId, title, context and position for each completion. invoke runs it once
 * with Unit. invokeSuspend rethrows a failed resume value, then builds and shows the sheet without
 * suspending. The first entry hands position and contentId to LaunchDownloadAction. The second
 * entry goes through DownloadActions.addRemoveDownloadItem, so removal uses the same content id
 * and title.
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
 * Показ меню с пунктами скачивания и удаления контента
 */
public final class DownloadNowCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{

	/**
	 * Контекст для работы с UI
	 */
	public final Context context;

	/**
	 * Название контента
	 */
	public final String title;

	/**
	 * Контроллер
	 */
	public final DownloadActions controller;

	/**
	 * Индекс в их списке
	 */
	public final int position;

	/**
	 * Идентификатор контента для скачивания
	 */
	public final int contentId;

	/**
	 * The parameter order differs from DownloadActions.showDownloadNowOptions: content id comes
	 * second and position last, and create keeps this order.
	 */
	public DownloadNowCoroutine(final DownloadActions controller, final int contentId, final String title, final Context context, final int position, final Continuation continuation)
	{
		// Arity 2 fits the scope and continuation passed to invoke.
		super(2, continuation);
		this.controller = controller;
		this.contentId = contentId;
		this.title = title;
		this.context = context;
		this.position = position;
	}

	@Override
	public final Continuation create(final Object obj, final Continuation completion)
	{
		return new DownloadNowCoroutine(controller, contentId, title, context, position, completion);
	}

	@Override
	public final Object invoke(final Object obj, final Object obj2)
	{
		return ((DownloadNowCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(final Object obj)
	{
		ResultKt.throwOnFailure(obj);
		//диалог с информацией о действии с контентом
		final CardPayBottomSheet sheet = new CardPayBottomSheet();
		// LaunchDownloadAction takes context before position and contentId, so a position of 4 and
		// content 17 reach it as (controller, context, 4, 17).
		CardPayBottomSheet.addItem(sheet, R.string.download_now, new LaunchDownloadAction(controller, context, position, contentId));
		// Added second, and it reuses the shared helper that wraps RemoveDownloadAction2 kind 0.
		DownloadActions.addRemoveDownloadItem(controller, sheet, contentId, title);
		sheet.showFromContext(context);
		return Unit.INSTANCE;
	}
}
