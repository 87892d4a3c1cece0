/*
 * Holds the dependencies for the downloaded-episodes list and provides two static helpers.
 * selectEpisodeIds turns a series, optionally narrowed to one season, into the ids of episodes
 * that report isDownload. deleteEpisodes hands such an id list to DeleteEpisodesCoroutine through
 * BlockingKt.runBlockingBlock. Menu actions such as DeleteSeasonAction call deleteEpisodes with a
 * list of this kind.
 */
package app.download;

import java.util.ArrayList;
import java.util.List;

import app.download4.ReleaseRepository;
import app.download4.RestStorageFacade;
import app.model.Episode;
import app.model.Season;
import app.model.EkInfo;
import download.episode.DownloadEpisodeService;
import kotlinx.coroutines.flow.MutableSharedFlow;

/**
 * Контроллер списка скачанных эпизодов
 */
public final class DownloadListController
{
	public final RestStorageFacade repository;
	public final ReleaseRepository settings;
	public final DownloadEpisodeService scheduler;
	public final MutableSharedFlow primaryFlow;
	public final MutableSharedFlow secondaryFlow;

	/**
	 * The analytics parameter is stored as scheduler, and all references are kept as given.
	 */
	public DownloadListController(final RestStorageFacade repository, final ReleaseRepository settings, final DownloadEpisodeService analytics, final MutableSharedFlow primaryFlow, final MutableSharedFlow secondaryFlow)
	{
		this.repository = repository;
		this.settings = settings;
		this.scheduler = analytics;
		this.primaryFlow = primaryFlow;
		this.secondaryFlow = secondaryFlow;
	}

	/**
	 * Запускает удаление эпизодов
	 *
	 * @param controller контроллер
	 * @param episodeIds идентификаторы эпизодов
	 */
	public static void deleteEpisodes(final DownloadListController controller, final List episodeIds)
	{
		// The list goes to the coroutine as passed; this method does not check it for being empty
		// or null.
		BlockingKt.runBlockingBlock(new DeleteEpisodesCoroutine(controller, episodeIds));
	}

	/**
	 * Собирает идентификаторы отмеченных эпизодов сезона или, если сезон не задан, всего сериала
	 *
	 * @param controller контроллер
	 * @param series     сериал
	 * @param seasonId   идентификатор сезона или null
	 * @return список идентификаторов; пустой, если сезон не найден
	 */
	public static List<Integer> selectEpisodeIds(final DownloadListController controller, final EkInfo series, final Integer seasonId)
	{
		final Iterable episodes;
		// A null seasonId covers the whole series; otherwise only that season's episodes are
		// examined.
		if (seasonId != null)
		{
			Season season = null;
			// Stops at the first season whose id matches, so duplicate ids after it are ignored.
			// For example, a seasonId of 3 among seasons 1, 3 and 3 picks the first 3.
			for (final Object item : (Iterable) series.getSeasons())
			{
				if (((Season) item).getId() == seasonId.intValue())
				{
					season = (Season) item;
					break;
				}
			}
			// An unknown season id returns an empty list instead of falling back to the whole
			// series.
			if (season == null)
			{
				return kotlin.collections.CollectionsKt.emptyList();
			}
			episodes = (Iterable) season.getEpisodes();
		}
		else
		{
			episodes = (Iterable) series.getEpisodes();
		}

		// Keeps source order and drops episodes whose isDownload is false; if none qualify, the
		// result is an empty list.
		final ArrayList<Episode> downloaded = new ArrayList<>();
		for (final Object item : episodes)
		{
			if (((Episode) item).isDownload())
			{
				downloaded.add((Episode) item);
			}
		}
		// Sized to the filtered count, because exactly one id is added per kept episode.
		final ArrayList<Integer> ids = new ArrayList<>(downloaded.size());
		for (final Episode episode : downloaded)
		{
			ids.add(Integer.valueOf(episode.getId()));
		}
		return ids;
	}
}
