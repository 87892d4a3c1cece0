package app.download;

import app.download4.ReleaseRepository;
import kotlinx.coroutines.flow.MutableSharedFlow;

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
	 * {@link MutableSharedFlow}
	 */
	public final MutableSharedFlow settings;

	/**
	 * {@link MutableSharedFlow}
	 */
	public final MutableSharedFlow cache;

	/**
	 * References are stored as given, with no null checks. settings and cache share the MutableSharedFlow
	 * type, so swapped arguments still compile.
	 */
	public DownloadDependencies(final ReleaseRepository repository, final MutableSharedFlow settings, final MutableSharedFlow cache)
	{
		this.repository = repository;
		this.settings = settings;
		this.cache = cache;
	}
}
