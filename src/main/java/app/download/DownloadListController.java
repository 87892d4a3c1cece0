package app.download;

import java.util.ArrayList;
import java.util.List;

import app.download4.ReleaseRepository;
import app.download4.RestStorageFacade;
import app.model.Episode;
import app.media.Season;
import app.media.SeriesDetails;
import download.episode.DownloadEpisodeService;
import app.ui.common.ClickFlow;

/**
 * Контроллер списка скачанных эпизодов
 */
public final class DownloadListController
{
	public final RestStorageFacade repository;
	public final ReleaseRepository settings;
	public final DownloadEpisodeService analytics;
	public final ClickFlow primaryFlow;
	public final ClickFlow secondaryFlow;

	public DownloadListController(final RestStorageFacade repository, final ReleaseRepository settings, final DownloadEpisodeService analytics, final ClickFlow primaryFlow, final ClickFlow secondaryFlow)
	{
		this.repository = repository;
		this.settings = settings;
		this.analytics = analytics;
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
		Hb.B_2.B(new DeleteEpisodesCoroutine(controller, episodeIds, null));
	}

	/**
	 * Собирает идентификаторы отмеченных эпизодов сезона или, если сезон не задан, всего сериала
	 *
	 * @param controller контроллер
	 * @param series     сериал
	 * @param seasonId   идентификатор сезона или null
	 * @return список идентификаторов; пустой, если сезон не найден
	 */
	public static List getDownloadedEpisodeIds(final DownloadListController controller, final SeriesDetails series, final Integer seasonId)
	{
		final Iterable episodes;
		if (seasonId != null)
		{
			Season season = null;
			// The first season with a matching id is used; later seasons with the same id are
			// ignored.
			for (final Object item : (Iterable) series.seasons)
			{
				if (((Season) item).id == seasonId.intValue())
				{
					season = (Season) item;
					break;
				}
			}
			if (season == null)
			{
				// When no season has this id, the method returns at once without looking at the
				// series episodes.
				return ba.w_2.a;
			}
			episodes = (Iterable) season.episodes;
		}
		else
		{
			episodes = (Iterable) series.episodes;
		}

		final ArrayList<Episode> downloaded = new ArrayList<>();
		for (final Object item : episodes)
		{
			// Only episodes flagged as downloaded are kept, in their original order.
			if (((Episode) item).downloaded)
			{
				downloaded.add((Episode) item);
			}
		}
		final ArrayList<Integer> ids = new ArrayList<>(ba.q_2.R(downloaded));
		for (final Episode episode : downloaded)
		{
			// Ids follow episode order. For example, downloaded episodes 5 and 9 give [5, 9].
			ids.add(Integer.valueOf(episode.id));
		}
		return ids;
	}
}
