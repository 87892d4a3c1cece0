package app.download;

import app.download4.ReleaseRepository;
import app.ui.common.ClickFlow;

/**
 * Набор зависимостей для работы со скачками
 */
public final class DownloadDependencies
{
	/**
	 * {@link ReleaseRepository}
	 */
	public final ReleaseRepository repository;

	/**
	 * {@link ClickFlow}
	 */
	public final ClickFlow settings;

	/**
	 * {@link ClickFlow}
	 */
	public final ClickFlow cache;

	/**
	 * References are stored as given, with no null checks. settings and cache share the ClickFlow
	 * type, so swapped arguments still compile.
	 */
	public DownloadDependencies(final ReleaseRepository repository, final ClickFlow settings, final ClickFlow cache)
	{
		this.repository = repository;
		this.settings = settings;
		this.cache = cache;
	}
}
