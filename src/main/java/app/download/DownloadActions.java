/*
 * Holds download dependencies and opens per-download menus and background steps through suspend
 * helpers. Each show method switches to the main dispatcher and runs a SuspendLambda that builds a
 * CardPayBottomSheet. The lambda's entries later call back into this object through
 * RemoveDownloadAction2 or LaunchDownloadAction. fetchDownloadStatus and updateProgress run their
 * work on the default dispatcher instead. Every helper returns COROUTINE_SUSPENDED unchanged and
 * otherwise returns Unit, so callers must be suspend-aware.
 */
package app.download;

import android.content.Context;

import app.download4.PrefsHolder;
import app.download4.ReleaseRepository;
import app.download4.RestStorageFacade;
import app.model.DownloadedRelease;
import download.episode.DownloadEpisodeService;
import kotlinx.coroutines.flow.MutableSharedFlow;

import info.zalvirex.btv.R;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.Dispatchers;

/**
 * Этот класс содержит действия со скачками фильмов и сериалов
 */
public final class DownloadActions
{
	public final RestStorageFacade repository;
	public final ReleaseRepository settings;
	public final PrefsHolder downloadManager;
	public final DownloadEpisodeService downloadService;
	public final MutableSharedFlow pauseCache;
	public final MutableSharedFlow resumeCache;

	/**
	 * Добавляет в меню пункт удаления скачки
	 *
	 * @param sheet     {@link CardPayBottomSheet}
	 * @param contentId Идентификатор контента для удаления
	 * @param title     Название контента для удаления
	 */
	public static void addRemoveDownloadItem(final DownloadActions downloadActions, final CardPayBottomSheet sheet, final int contentId, final String title)
	{
		// Kind 0 makes the entry run DeleteDownloadsCoroutine with this title, owner and content
		// id when chosen.
		CardPayBottomSheet.addItem(sheet, R.string.remove_download, new RemoveDownloadAction2(title, downloadActions, contentId, 0));
	}

	/**
	 * Берёт информацию о скачке в фоновом диспетчере
	 *
	 * @param downloadStorageItem Скачка
	 * @param continuation        Продолжение
	 */
	public static Object fetchDownloadStatus(final DownloadedRelease downloadStorageItem, final kotlin.coroutines.Continuation continuation)
	{
		// Runs on Dispatchers.Default; the lambda ignores its scope and continuation and returns
		// downloadStatusSuspend's value directly as the withContext result.
		return kotlinx.coroutines.BuildersKt.withContext(Dispatchers.getDefault(), (kotlin.jvm.functions.Function2) (scope, cont) -> DownloadStatusSuspendKt.downloadStatusSuspend(downloadStorageItem), continuation);
	}

	/**
	 * References are stored without checks. clickFlow and releaseViewModel3 share one type, so
	 * swapping them would still compile but exchange pauseCache and resumeCache.
	 */
	public DownloadActions(RestStorageFacade restStorageFacade, ReleaseRepository releaseRepository2, PrefsHolder prefsHolder, DownloadEpisodeService downloadEpisodeService, MutableSharedFlow clickFlow, MutableSharedFlow releaseViewModel3)
	{
		this.repository = restStorageFacade;
		this.settings = releaseRepository2;
		this.downloadManager = prefsHolder;
		this.downloadService = downloadEpisodeService;
		this.pauseCache = clickFlow;
		this.resumeCache = releaseViewModel3;
	}

	public final Object showPauseOptions(int i, String str, Context context, kotlin.coroutines.Continuation continuation)
	{
		// The UI job is built with a null continuation; withContext binds it to its own completion
		// through create.
		Object F = kotlinx.coroutines.BuildersKt.withContext(Dispatchers.getMain(), new DownloadDialogJob(this, i, str, context, null), continuation);
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		// Returning the suspension marker lets the caller suspend; any real result is discarded
		// and replaced by Unit.
		if (F == coroutineSingletons)
		{
			return F;
		}
		return Unit.INSTANCE;
	}

	public final Object showResumeOptions(final int i, final String str, final Context context, final kotlin.coroutines.Continuation continuation)
	{
		// Same main-thread pattern, with ContinueDownloadDialogJob building the sheet.
		Object F = kotlinx.coroutines.BuildersKt.withContext(Dispatchers.getMain(), new ContinueDownloadDialogJob(this, i, str, context, null), continuation);
		if (F == CoroutineSingletons.COROUTINE_SUSPENDED)
		{
			return F;
		}
		return Unit.INSTANCE;
	}

	public final Object updateProgress(final int i, final int i2, kotlin.coroutines.Continuation continuation)
	{
		// The retry step gets this object, both ints and the inner continuation, so it can suspend
		// on the default dispatcher.
		Object F = kotlinx.coroutines.BuildersKt.withContext(Dispatchers.getDefault(), (kotlin.jvm.functions.Function2) (scope, cont) -> DownloadRetrySuspendKt.downloadRetrySuspend(this, i, i2, (kotlin.coroutines.Continuation) cont), continuation);
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		if (F == coroutineSingletons)
		{
			return F;
		}
		return Unit.INSTANCE;
	}

	public final Object showDeleteOptions(final int i, final String str, final Context context, final kotlin.coroutines.Continuation continuation)
	{
		// Uses DownloadStartJob with the same arguments that showRestartOptions passes, so both
		// methods show the same sheet for equal inputs.
		Object F = kotlinx.coroutines.BuildersKt.withContext(Dispatchers.getMain(), new DownloadStartJob(this, i, str, context, null), continuation);
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		if (F == coroutineSingletons)
		{
			return F;
		}
		return Unit.INSTANCE;
	}

	public final Object showRestartOptions(final int i, final String str, final Context context, final kotlin.coroutines.Continuation continuation)
	{
		Object F = kotlinx.coroutines.BuildersKt.withContext(Dispatchers.getMain(), new DownloadStartJob(this, i, str, context, null), continuation);
		if (F == CoroutineSingletons.COROUTINE_SUSPENDED)
		{
			return F;
		}
		return Unit.INSTANCE;
	}

	/**
	 * @param i  позиция в списке
	 * @param i2 идентификатор контента
	 */
	public final Object showDownloadNowOptions(final int i, final int i2, final String str, final Context context, final kotlin.coroutines.Continuation continuation)
	{
		// The argument order changes here. For example, showDownloadNowOptions(4, 17, title, ctx,
		// c) builds DownloadNowCoroutine(this, 17, title, ctx, 4): the content id goes second and
		// the position goes last.
		Object F = kotlinx.coroutines.BuildersKt.withContext(Dispatchers.getMain(), new DownloadNowCoroutine(this, i2, str, context, i, null), continuation);
		if (F == CoroutineSingletons.COROUTINE_SUSPENDED)
		{
			return F;
		}
		return Unit.INSTANCE;
	}
}
