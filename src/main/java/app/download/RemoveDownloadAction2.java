/*
 * Runs one download operation when a menu entry is chosen, selected by kind. Kind 0 deletes
 * through DeleteDownloadsCoroutine, kind 1 pauses through PauseDownloadsCoroutine, and any other
 * value resumes through resumeDownloadsSuspend. Each branch hands its coroutine to
 * BlockingKt.runBlockingBlock with the stored title, DownloadActions and content id.
 */
package app.download;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;

/**
 * Действие пункта меню скачки: запускает корутину по типу {@code kind}
 */
public final class RemoveDownloadAction2 implements Function0
{
	public final String title;
	public final DownloadActions controller;
	public final int contentId;
	public final int kind;

	public RemoveDownloadAction2(final String title, final DownloadActions controller, final int contentId, final int kind)
	{
		super();
		this.kind = kind;
		this.title = title;
		this.controller = controller;
		this.contentId = contentId;
	}

	@Override
	public final Object invoke()
	{
		switch (kind)
		{
			case 0:
				// Fields are copied to locals first so each coroutine, or the lambda, captures
				// plain values.
				final int contentId = this.contentId;
				final String title = this.title;
				final DownloadActions controller = this.controller;
				BlockingKt.runBlockingBlock(new DeleteDownloadsCoroutine(title, controller, contentId));
				return Unit.INSTANCE;
			case 1:
				final int contentId2 = this.contentId;
				final String title2 = this.title;
				final DownloadActions controller2 = this.controller;
				BlockingKt.runBlockingBlock(new PauseDownloadsCoroutine(title2, controller2, contentId2));
				return Unit.INSTANCE;
			default:
				final int contentId3 = this.contentId;
				final String title3 = this.title;
				final DownloadActions controller3 = this.controller;
				// The lambda ignores its scope and forwards the runner's continuation, so the
				// resume step can suspend.
				BlockingKt.runBlockingBlock((Function2) (scope, cont) -> ResumeDownloadsSuspendKt.resumeDownloadsSuspend(controller3, title3, contentId3, (Continuation) cont));
				return Unit.INSTANCE;
		}
	}
}
