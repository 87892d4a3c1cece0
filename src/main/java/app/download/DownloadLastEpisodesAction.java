/*
 * Wraps a start-download step as a no-argument function for a menu entry. Calling it builds a
 * StartDownloadContinuation from the stored controller, context, position and items and hands it
 * to BlockingKt.runBlockingBlock.
 */
package app.download;

import android.content.Context;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Действие запуска скачивания эпизодов
 */
public final class DownloadLastEpisodesAction implements Function0
{
	public final DownloadListController controller;
	public final int position;
	public final List items;
	public final Context context;
	public final int kind;

	public DownloadLastEpisodesAction(final DownloadListController controller, final int position, final List items, final Context context, final int kind)
	{
		super();
		this.kind = kind;
		this.controller = controller;
		this.position = position;
		this.items = items;
		this.context = context;
	}

	@Override
	public final Object invoke()
	{
		// Both branches do the same work, so kind 0 and any other value give the same result.
		switch (kind)
		{
			case 0:
				final DownloadListController controller = this.controller;
				// A null continuation is passed; the block runner supplies the one actually used.
				BlockingKt.runBlockingBlock(new StartDownloadContinuation(controller, context, position, items, null));
				return Unit.INSTANCE;
			default:
				final DownloadListController controller2 = this.controller;
				BlockingKt.runBlockingBlock(new StartDownloadContinuation(controller2, context, position, items, null));
				return Unit.INSTANCE;
		}
	}
}
